/*
 * Unit checks of game parts run on the headless backend: animation stepping, drawing with an
 * offset, building a Box2D body from a part, counting what a ray crosses, serializing objects, the
 * editable point list and the landmass grid. Each test builds its own objects and world. The only
 * shared value is the static SpaceTrash.stepSize, which the animation tests set before they step.
 */
package com.ixdaLio.spacetrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.ixdaLio.spacetrash.levels.Level;
import com.ixdaLio.spacetrash.levels.ObjectBuilder;
import com.ixdaLio.spacetrash.texture.MultiSprite;
import com.ixdaLio.spacetrash.texture.ObjectFromPart;
import com.ixdaLio.spacetrash.texture.Part;
import com.ixdaLio.spacetrash.texture.Poly;
import com.ixdaLio.spacetrash.worldbuilder.Landmass;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;

public class PartsTest extends GdxTest {
	@Test
	public void incIndexReturnsEachFrameOnceAndJumpsToTheNextAnimation() {
		// With a step of 1/30, each incIndex call returns the set of frames the step passed over,
		// as asserted below.
		SpaceTrash.stepSize = 1 / 30f;
		MultiSprite anim = new MultiSprite();
		anim.setNextAnim(3, 0, 5);
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 1)), anim.incIndex());
		anim.incIndex();
		assertEquals(new TreeSet<Integer>(Arrays.asList(2, 3)), anim.incIndex());
		// The fourth call's set takes in frame 3 along with 4, 5 and 0, and leaves the index back
		// at 0.
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 3, 4, 5)), anim.incIndex());
		assertEquals(0f, anim.getIndex(), 1e-6);
	}

	@Test
	public void aLoopingAnimationNeverStepsPastItsLastFrame() {
		// The loop asserts nothing: it passes if get never fails after eight steps over a
		// two-frame animation.
		SpaceTrash.stepSize = 1 / 60f;
		MultiSprite anim = new MultiSprite(new Sprite());
		anim.addTexture(new Sprite());
		for (int i = 0; i < 8; i++) {
			anim.incIndex();
			anim.get();
		}
	}

	@Test
	public void anOffsetImageIsDrawnInTheSamePlaceEveryFrame() {
		NonPhysicalObject o = new NonPhysicalObject();
		o.addSprite(new Sprite(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888))), 1, 1);
		// A one-unit offset turned a quarter turn; drawing twice must not move the sprite a second
		// time, and the offset must read back as it was set.
		o.setOffset(new Vector2(1, 0));
		o.setPosition(new Vector2(0, 0), (float) Math.PI / 2);
		OrthographicCamera cam = new OrthographicCamera(20, 20);
		cam.update();
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		o.draw(batch, cam);
		Vector2 first = new Vector2(o.sprite.get().getX(), o.sprite.get().getY());
		o.draw(batch, cam);
		batch.end();
		assertTrue(first.epsilonEquals(o.sprite.get().getX(), o.sprite.get().getY(), 1e-4f));
		assertEquals(new Vector2(1, 0), o.getOffset());
	}

	@Test
	public void aCircleAboveThePartsCentreIsAboveTheBodysCentre() {
		Part part = new Part();
		// A circle at 32, 10 with radius 20 on a 32 x 32 texture; the body is expected to hold it
		// at 0, 0.22 with radius 0.1, above the body's centre.
		part.getCircles().addAtCurrent().set(32, 10, 20);
		World world = new World(new Vector2(), true);
		ObjectFromPart obj = new ObjectFromPart(world, part,
				new Texture(new Pixmap(32, 32, Pixmap.Format.RGBA8888)), 0, MetaData.newDiamond(), false);
		CircleShape circle = (CircleShape) obj.getBody().getFixtureList().get(0).getShape();
		assertTrue(circle.getPosition().epsilonEquals(0, 0.22f, 1e-4f));
		assertEquals(0.1f, circle.getRadius(), 1e-4);
	}

	@Test
	public void rayCountCountsEveryFixtureCrossedButTheExcludedBodys() {
		World world = new World(new Vector2(), true);
		Body[] bodies = new Body[3];
		// Three half-extent boxes centred at x 1, 3 and 5, all on the ray's path.
		for (int i = 0; i < 3; i++) {
			BodyDef def = new BodyDef();
			def.position.set(1 + 2 * i, 0);
			bodies[i] = world.createBody(def);
			PolygonShape box = new PolygonShape();
			box.setAsBox(0.5f, 0.5f);
			bodies[i].createFixture(box, 1);
			box.dispose();
		}
		// With the first body excluded, the ray from 0 to 10 crosses only the other two, so the
		// count is 2.
		RayCount count = new RayCount(bodies[0]);
		world.rayCast(count, new Vector2(0, 0), new Vector2(10, 0));
		assertEquals(2, count.getCount());
	}

	@Test
	public void eachObjectBuilderKeepsItsOwnDataAndSavesIt() throws Exception {
		Level level = new Level();
		Vector3 first = new Vector3(1, 2, 0);
		// The builder keeps the passed Vector3 by reference, as assertSame checks, and a later
		// addObject must not change it.
		ObjectBuilder a = level.addObject(first, 1, 2, true, true, 0.5f);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serialized before the second addObject, so the bytes hold only the first object's state.
		new ObjectOutputStream(bytes).writeObject(a);
		level.addObject(new Vector3(3, 4, 0), 0, 0, false, false, 0);
		assertSame(first, a.position);
		assertEquals(1, a.imageTexture);
		ObjectBuilder read = (ObjectBuilder) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(first, read.position);
		assertTrue(read.dynamic && read.solid);
		assertEquals(2, read.imageIndex);
	}

	@Test
	public void partHeirarchyInsertsAfterTheCurrentItemAndStopsAtTheEnds() {
		Poly poly = new Poly();
		Vector2 a = poly.addAtCurrent();
		Vector2 c = poly.addAtCurrent();
		// last steps back towards the start and stops on the first item, so a second call still
		// gives a.
		assertSame(a, poly.last());
		assertSame(a, poly.last());
		// b is inserted after the current a, making the order a, b, c with current index 1.
		Vector2 b = poly.addAtCurrent();
		assertEquals(1, poly.getIndex());
		// next stops at the end, so a second call still gives c.
		assertSame(c, poly.next());
		assertSame(c, poly.next());
		int i = 0;
		for (Vector2 v : poly) {
			assertSame(new Vector2[] { a, b, c }[i++], v);
		}
		// Deleting c, the last item, leaves b current.
		poly.deleteCurrent();
		assertEquals(2, poly.size());
		assertSame(b, poly.current());

		// Deleting a, the first item, still leaves b current; deleting b then empties the list.
		poly.last();
		poly.deleteCurrent();
		assertSame(b, poly.current());
		poly.deleteCurrent();
		assertEquals(0, poly.size());
	}

	@Test
	public void landmassStartsAllWallAndIgnoresCellsOffTheGrid() {
		Landmass land = new Landmass();
		// A new landmass is expected to be 1 everywhere; the test treats 239 and 104 as the
		// highest valid indexes, so the writes at 240 and -1, and inside at 105, must change
		// nothing.
		assertEquals(1, land.tiles[0][0]);
		assertEquals(1, land.tiles[239][104]);
		land.setTile(239, 104, 5);
		land.setTile(240, 0, 5);
		land.setTile(0, -1, 5);
		land.setTileInside(3, 4, true);
		land.setTileInside(3, 105, true);
		// The start is stored as given, even 300 and -2.
		land.levelJump(300, -2);
		assertEquals(5, land.tiles[239][104]);
		assertEquals(true, land.inside[3][4]);
		assertEquals(300, land.startX);
		assertEquals(-2, land.startY);
	}
}
