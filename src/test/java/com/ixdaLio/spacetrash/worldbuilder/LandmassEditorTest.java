/*
 * Drives a LandmassEditor through its keyDown and render entry points, with Gdx.input swapped for
 * a Mockito spy so each test can fake the cursor position and touch state. Every test starts from
 * the level that create() loads and reads the editor's private fields by reflection to check
 * tiles, inside flags, start position and part textures.
 */
package com.ixdaLio.spacetrash.worldbuilder;

import static com.badlogic.gdx.Input.Keys.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdaLio.spacetrash.FileTools;
import com.ixdaLio.spacetrash.GdxTest;
import com.ixdaLio.spacetrash.TextureKeeper;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.Arrays;
import org.junit.*;

public class LandmassEditorTest extends GdxTest {
	private final Input input = Gdx.input;
	private final LandmassEditor ed = new LandmassEditor();

	@Before
	public void start() {
		// The spy wraps the real input, so calls that are not stubbed still behave normally;
		// restore() puts the original back so stubs never leak into later tests.
		Gdx.input = spy(input);
		ed.create();
	}

	@After
	public void restore() {
		Gdx.input = input;
	}

	private Object field(String name) throws Exception {
		Field f = LandmassEditor.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(ed);
	}

	/** Puts the cursor on the middle of screen cell (x, y), with n cells across and up. */
	private void at(int x, int y, int n) {
		// Cells are 800/n pixels wide and 480/n high, with screen y growing downward; for x = 20,
		// y = 30, n = 100 this gives pixel (164, 382), the centre of that cell.
		doReturn((2 * x + 1) * 400 / n).when(Gdx.input).getX();
		doReturn(480 - (2 * y + 1) * 240 / n).when(Gdx.input).getY();
	}

	private static Texture tex(String path) {
		return TextureKeeper.internalTexture("data/" + path + ".png");
	}

	@Test
	public void createShowsLevel11AndRenderDrawsEachCellWithItsImage() throws Exception {
		Landmass m = (Landmass) field("ilandmass");
		assertEquals(10, m.startX);
		assertEquals(1, m.startY);
		// Proves the level differs from a default Landmass, so the match with level11.lvl on the
		// next line is not trivially true.
		assertFalse(Arrays.deepEquals(new Landmass().tiles, m.tiles));
		assertTrue(Arrays.deepEquals(((Landmass) FileTools.loadObject("level11.lvl")).tiles, m.tiles));
		Field f = LandmassEditor.class.getDeclaredField("spriteBatch");
		f.setAccessible(true);
		SpriteBatch batch = spy((SpriteBatch) f.get(ed));
		f.set(ed, batch);
		ed.render();
		String[] img = { "", "editorWall", "editorSmall", "editorLarge", "editorSpike", "editorGem",
				"editorFire" };
		int parts = 0, inside = 0;
		boolean[] seen = new boolean[8];
		for (int x = 0; x < m.width; x++) {
			for (int y = 0; y < m.height; y++) {
				int t = m.tiles[x][y];
				parts += t >= 10 ? 1 : 0;
				inside += m.inside[x][y] ? 1 : 0;
				// Codes at or above 7 share slot 7 of seen, and only the first cell of each code
				// from 1 to 6 is checked, while every message cell (code 7) is checked at its
				// offset and doubled size.
				if (t >= 1 && t <= 6 && !seen[t]) {
					verify(batch).draw(tex(img[t]), x * 5f, y * 5f, 5f, 5f);
				} else if (t == 7) {
					verify(batch).draw(tex("LowRes/Message/0000"), x * 5f, y * 5f + 2.5f, 10f, 10f);
				}
				seen[Math.min(t, 7)] = true;
			}
		}
		assertEquals(10, parts);
		// Part codes (10 and up) are the only cells drawn from a TextureRegion, exactly once each.
		verify(batch, times(parts)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		verify(batch, times(inside)).draw(eq(tex("editorIndoors")), anyFloat(), anyFloat(), eq(5f), eq(5f));
		verify(batch).draw(tex("LowRes/Player/0000"), 48f, 5f, 16f, 18f);
	}

	@Test
	public void keysAndClicksEditTheCellUnderTheCursor() throws Exception {
		Landmass m = (Landmass) field("ilandmass");
		int[] keys = { NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_0, Q, W, E, R, T, Y, U, I, O, P };
		int[] codes = { 1, 2, 3, 4, 5, 6, 7, 0, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };
		for (int i = 0; i < keys.length; i++) {
			// Seeding -1 shows that keyDown wrote the code rather than it already being there.
			m.tiles[20 + i][30] = -1;
			at(20 + i, 30, 100);
			assertTrue(ed.keyDown(keys[i]));
			assertEquals(codes[i], m.tiles[20 + i][30]);
		}
		at(21, 30, 100);
		// NUM_8 sets the inside flag and NUM_9 clears it, leaving the tile code 2 set earlier
		// untouched.
		ed.keyDown(NUM_8);
		assertTrue(m.inside[21][30]);
		ed.keyDown(NUM_9);
		assertFalse(m.inside[21][30]);
		assertEquals(2, m.tiles[21][30]);
		at(40, 50, 100);
		ed.keyDown(MINUS);
		assertEquals(40, m.startX);
		assertEquals(50, m.startY);
		at(10, 62, 100);
		ed.keyDown(NUM_4);
		at(12, 60, 100);
		// F fills the rectangle whose corners are the last cell set and the cursor cell; the loop
		// also checks a one-cell border stays unchanged.
		ed.keyDown(F);
		for (int x = 9; x <= 13; x++) {
			for (int y = 59; y <= 63; y++) {
				boolean in = x >= 10 && x <= 12 && y >= 60 && y <= 62;
				assertEquals(x + "," + y, in, m.tiles[x][y] == 4);
			}
		}
		at(20, 30, 100);
		doReturn(true).when(Gdx.input).isTouched();
		ed.render();
		assertEquals(0, m.tiles[20][30]);
	}

	@Test
	public void arrowsPanShiftAndCtrlZoomZAndXSwitchLevel() throws Exception {
		Landmass m = (Landmass) field("ilandmass");
		at(50, 40, 100);
		ed.keyDown(RIGHT);
		ed.keyDown(UP);
		// Each arrow press pans one cell, so the cursor over cell (50, 40) edits (51, 41).
		ed.keyDown(NUM_5);
		assertEquals(5, m.tiles[51][41]);
		for (int k : new int[] { LEFT, LEFT, DOWN, DOWN, NUM_6 }) {
			ed.keyDown(k);
		}
		assertEquals(6, m.tiles[49][39]);
		ed.keyDown(RIGHT);
		ed.keyDown(UP);
		ed.keyDown(SHIFT_LEFT);
		ed.render();
		at(10, 3, 20);
		ed.keyDown(NUM_7);
		assertEquals(7, m.tiles[10][3]);
		ed.keyDown(CONTROL_LEFT);
		ed.keyDown(NUM_3);
		// The pan is back at zero and CONTROL_LEFT returns to 100 cells across, so pixel (420,
		// 396), the centre of cell (10, 3) at 20 cells, now lands in cell (52, 17).
		assertEquals(3, m.tiles[52][17]);
		Object parts = field("textureToParts");
		ed.keyDown(X);
		assertSame(m, field("ilandmass"));
		assertSame(parts, field("textureToParts"));
		ed.keyDown(Z);
		Landmass ten = (Landmass) field("ilandmass");
		assertTrue(Arrays.deepEquals(((Landmass) FileTools.loadObject("level10.lvl")).tiles, ten.tiles));
		assertFalse(Arrays.deepEquals(m.tiles, ten.tiles));
		// Z loads level 10 and rebuilds the part textures, while X leaves level 11 and its map
		// unchanged.
		assertNotSame(parts, field("textureToParts"));
		ed.render();
	}

	@Test
	public void sSavesTheLevelFileThatLAndTheGameReadBack() throws Exception {
		Path file = Paths.get("level11.lvl");
		// The file's bytes are kept so the finally block can restore them even when an assertion
		// fails.
		byte[] saved = Files.readAllBytes(file);
		try {
			at(30, 30, 100);
			ed.keyDown(NUM_7);
			ed.keyDown(S);
			ed.keyDown(NUM_2);
			assertEquals(2, ((Landmass) field("ilandmass")).tiles[30][30]);
			// L reloads the saved code 7 over the unsaved 2, and the file on disk holds the same
			// value.
			ed.keyDown(L);
			assertEquals(7, ((Landmass) field("ilandmass")).tiles[30][30]);
			assertEquals(7, ((Landmass) FileTools.loadObject("level11.lvl")).tiles[30][30]);
		} finally {
			Files.write(file, saved);
		}
	}
}
