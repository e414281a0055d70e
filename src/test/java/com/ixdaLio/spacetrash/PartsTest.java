package com.ixdaLio.spacetrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Vector2;
import com.ixdaLio.spacetrash.texture.MultiSprite;
import com.ixdaLio.spacetrash.texture.Poly;
import com.ixdaLio.spacetrash.worldbuilder.Landmass;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;

public class PartsTest {
	@Test
	public void incIndexReturnsEachFrameOnceAndJumpsToTheNextAnimation() {
		SpaceTrash.stepSize = 1 / 30f;
		MultiSprite anim = new MultiSprite();
		anim.setNextAnim(3, 0, 5);
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 1)), anim.incIndex());
		anim.incIndex();
		assertEquals(new TreeSet<Integer>(Arrays.asList(2, 3)), anim.incIndex());
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 3, 4, 5)), anim.incIndex());
		assertEquals(0f, anim.getIndex(), 1e-6);
	}

	@Test
	public void partHeirarchyInsertsAfterTheCurrentItemAndStopsAtTheEnds() {
		Poly poly = new Poly();
		Vector2 a = poly.addAtCurrent();
		Vector2 c = poly.addAtCurrent();
		assertSame(a, poly.last());
		assertSame(a, poly.last());
		Vector2 b = poly.addAtCurrent();
		assertEquals(1, poly.getIndex());
		assertSame(c, poly.next());
		assertSame(c, poly.next());
		int i = 0;
		for (Vector2 v : poly) {
			assertSame(new Vector2[] { a, b, c }[i++], v);
		}
		poly.deleteCurrent();
		assertEquals(2, poly.size());
		assertSame(b, poly.current());
	}

	@Test
	public void landmassStartsAllWallAndIgnoresCellsOffTheGrid() {
		Landmass land = new Landmass();
		assertEquals(1, land.tiles[0][0]);
		assertEquals(1, land.tiles[239][104]);
		land.setTile(239, 104, 5);
		land.setTile(240, 0, 5);
		land.setTile(0, -1, 5);
		land.setTileInside(3, 4, true);
		land.setTileInside(3, 105, true);
		land.levelJump(300, -2);
		assertEquals(5, land.tiles[239][104]);
		assertEquals(true, land.inside[3][4]);
		assertEquals(300, land.startX);
		assertEquals(-2, land.startY);
	}
}
