/*
 * Drives Main through the loading screens into a level and then plays it frame by frame. Key state
 * comes from a mocked Gdx.input that answers from the keys set, and the stage that Main installs
 * as input processor is captured so tests can send Escape to it and search its actors. Helpers
 * render until a condition holds, hold keys for a set number of frames, and move the player body
 * directly. Scores and preferences are reset before and after each test because they outlive a
 * single test.
 */
package com.ixdaLio.spacetrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ixdaLio.spacetrash.ui.*;
import com.ixdaLio.spacetrash.worldbuilder.LandmassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Loading and playing a level, through Main as the launcher starts it. */
public class LevelPlayTest extends GdxTest {
	/**
	 * The player's position right after a level loads, as the tests assert, and the point that
	 * respawns and restarts return to.
	 */
	private static final Vector2 START = new Vector2(6.4f, 0.74f);
	/**
	 * Key codes held down at the moment; isKeyPressed answers from this set.
	 */
	private final Set<Integer> keys = new HashSet<Integer>();
	/**
	 * Whatever Main last passed to setInputProcessor; the helpers cast it to Stage.
	 */
	private InputProcessor processor;
	/**
	 * Saved so that the real input can be put back after each test.
	 */
	private Input realInput;
	private Main game;

	@Before
	public void startGame() {
		Scores.reset();
		new PreferenceChanger().getPrefs().clear();
		realInput = Gdx.input;
		// The mock reports only the keys in the set and records the processor instead of
		// installing it, so the test controls both key state and when Escape is sent.
		Gdx.input = mock(Input.class);
		when(Gdx.input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.getArgument(0)));
		doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		// Built the same way the desktop launcher builds it, with a mocked host platform.
		game = new Main(mock(HostPlatform.class));
		game.create();
		// Sizes the viewports to match the 800 x 480 fixed in GdxTest.
		game.resize(800, 480);
	}

	@After
	public void restore() {
		Gdx.input = realInput;
		Scores.reset();
		new PreferenceChanger().getPrefs().clear();
	}

	/**
	 * Renders up to max frames and stops as soon as done holds. The last check means a condition
	 * met on the final frame still counts: with max 150 and done true after 107 frames, 107
	 * renders run and true is returned.
	 */
	private boolean until(BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			game.render();
		}
		return done.getAsBoolean();
	}

	/**
	 * The held keys stay down for all n frames and are released afterwards, so a press lasts
	 * exactly n frames.
	 */
	private void frames(int n, int... held) {
		for (int k : held) keys.add(k);
		for (int i = 0; i < n; i++) game.render();
		keys.clear();
	}

	/**
	 * Fails the test unless the level is playing within 150 frames.
	 */
	private LevelEditor load(int level) {
		game.setScreen(game.getLoadingScreen(level));
		assertTrue(until(() -> game.getScreen() instanceof LevelEditor, 150));
		return (LevelEditor) game.getScreen();
	}

	private void escape() {
		processor.keyDown(Keys.ESCAPE);
	}

	private static Vector2 pos(LevelEditor le) {
		return le.player.resetBody.body.getPosition();
	}

	private static void place(LevelEditor le, float x, float y) {
		// The velocity is zeroed as well, so the player carries no momentum from before the move.
		le.player.resetBody.body.setTransform(x, y, 0);
		le.player.resetBody.body.setLinearVelocity(0, 0);
	}

	private <T extends Actor> List<T> all(Class<T> type) {
		return all(((Stage) processor).getRoot(), type);
	}

	private TextButton button(String text) {
		return button(((Stage) processor).getRoot(), text);
	}

	@Test
	public void aLevelButtonBuildsTheLevelRowByRow() {
		// The first frame leaves the start-up loading screen for the menu.
		game.render();
		click(button("PLAY"));
		click(button("1"));
		assertTrue(game.getScreen() instanceof LoadingScreen);
		// Two frames are expected to pass from the loading screen to the landmass loader.
		game.render();
		game.render();
		assertTrue(game.getScreen() instanceof LandmassLoader);
		// An array so the lambda can count its calls; each call comes before a render, so the
		// count is a frame count.
		int[] rows = {0};
		assertTrue(until(() -> {
			rows[0]++;
			return game.getScreen() instanceof LevelEditor;
		}, 150));
		// More than 105 frames shows that the level is built over many frames and not in one.
		assertTrue("one row a frame, took " + rows[0], rows[0] > 105);
		LevelEditor level = (LevelEditor) game.getScreen();
		assertTrue(level.junk.size() > 100);
		assertEquals(2, level.junkBodies.size());
		assertEquals(7, level.diamonds.size());
		assertEquals(4, level.collectables.size());
		assertEquals(1, level.fireTokens.size());
		assertEquals(new Vector2(22 * 0.64f, 0.64f), level.fireTokens.get(0).getPosition());
		assertEquals(1, level.messages.size());
		assertTrue(level.inside[40][1] && !level.inside[20][1] && level.insideTiles.size() > 100);
		assertTrue(pos(level).epsilonEquals(START, 1e-3f));
		// The level timer is expected to start full at 120.
		assertEquals(120f, SpaceTrash.counter, 1e-3);
		// Two more frames show that the level keeps running and does not leave the screen.
		frames(2);
		assertSame(level, game.getScreen());
	}

	@Test
	public void walkJumpFuelSpikeAndDebugView() {
		LevelEditor le = load(0);
		// Lets the player settle before anything is measured.
		frames(20);
		float x0 = pos(le).x, counter = SpaceTrash.counter;
		frames(10, Keys.RIGHT);
		assertTrue(pos(le).x > x0 + 0.2f);
		// Ten frames of walking take 10/90 off the counter, one ninetieth a frame.
		assertEquals(counter - 10 / 90f, SpaceTrash.counter, 1e-3);
		frames(10);
		assertSame(le, game.getScreen());
		float y0 = pos(le).y;
		// W is held for a single frame; the jump must then lift the player more than half a unit
		// within 20 frames.
		frames(1, Keys.W);
		assertTrue(until(() -> pos(le).y > y0 + 0.5f, 20));

		place(le, START.x, START.y);
		frames(20);
		// Holding left from START runs the player onto the spike until health falls below zero;
		// within 20 frames health is back at 0, and the position and timer are reset.
		keys.add(Keys.LEFT);
		assertTrue(until(() -> le.player.health < 0, 200));
		keys.clear();
		assertTrue(until(() -> le.player.health == 0, 20));
		assertTrue(pos(le).epsilonEquals(START, 0.05f));
		assertEquals(120f, SpaceTrash.counter, 0.05f);

		// Puts the player on the fire token's spot, so the next frame collects it and gives fuel.
		place(le, 22 * 0.64f, 0.7f);
		frames(1);
		assertTrue(le.player.fuel > 0 && le.fireTokens.get(0).collected);

		// The spy counts render calls: the first D press turns the debug view on for three frames,
		// and the second turns it off, so the count stays at three.
		le.renderer = spy(le.renderer);
		frames(1, Keys.D);
		frames(2);
		verify(le.renderer, times(3)).render(any(), any());
		frames(1, Keys.D);
		frames(2);
		verify(le.renderer, times(3)).render(any(), any());
		assertSame(le, game.getScreen());
	}

	/**
	 * Number of junk bodies the player is grabbing at the moment.
	 */
	private static long selected(LevelEditor le) {
		return le.junkBodies.stream().filter(b -> b.selected).count();
	}

	@Test
	public void grabWorksFromLevelSevenOn() {
		LevelEditor le = load(0);
		frames(20);
		// S grabs nothing on the first level.
		frames(1, Keys.S);
		assertEquals(0, selected(le));
		// Index 6 is the seventh level, where one press of S grabs a body and a second press lets
		// it go.
		le = load(6);
		frames(20);
		frames(1, Keys.S);
		assertEquals(1, selected(le));
		// S is released for one frame between the two presses.
		frames(1);
		frames(1, Keys.S);
		assertEquals(0, selected(le));
	}

	@Test
	public void theMessageTileShowsTheLevelsTextUntilOkOrEscape() {
		LevelEditor le = load(0);
		keys.add(Keys.RIGHT);
		// Walking right reaches the message tile, which opens the message screen.
		assertTrue(until(() -> game.getScreen() instanceof MessageScreen, 200));
		keys.clear();
		// The label must show the first line of the level's message file, trimmed.
		String text = Gdx.files.internal("messages000.txt").readString().split("\n")[0].trim();
		assertEquals(text, all(Label.class).get(0).getText().toString());
		// Animation is off while the message shows and comes back on after OK.
		assertFalse(SpaceTrash.animate);
		click(button("OK"));
		assertSame(le, game.getScreen());
		assertTrue(SpaceTrash.animate);
		frames(5);
		assertSame(le, game.getScreen());

		// After reset, the tile is reached again by placing the player on it; Escape closes the
		// message just as OK does.
		le.reset();
		place(le, 16 * 0.64f, 0.7f);
		frames(1);
		assertTrue(game.getScreen() instanceof MessageScreen);
		escape();
		assertSame(le, game.getScreen());
		assertTrue(SpaceTrash.animate);
	}

	@Test
	public void escapePausesAndThePauseScreenResumesRestartsOrLeaves() {
		LevelEditor le = load(0);
		// Moves away from START first, so a resume and a restart can be told apart below.
		frames(20, Keys.RIGHT);
		escape();
		assertTrue(game.getScreen() instanceof PauseScreen);
		// The first image button resumes and keeps the position; the second restarts from START
		// with a full timer.
		click(all(ImageButtonC.class).get(0));
		assertSame(le, game.getScreen());
		float moved = pos(le).x;
		assertTrue(moved > START.x + 0.2f);

		escape();
		click(all(ImageButtonC.class).get(1));
		assertSame(le, game.getScreen());
		assertTrue(pos(le).epsilonEquals(START, 0.05f));
		assertEquals(120f, SpaceTrash.counter, 1e-3);
		frames(2);

		// Escape on the pause screen opens the quit prompt, and Escape on the prompt goes back to
		// pause.
		escape();
		escape();
		assertTrue(game.getScreen() instanceof BackScreen);
		escape();
		assertTrue(game.getScreen() instanceof PauseScreen);
		click(button("MAIN MENU"));
		assertTrue(game.getScreen() instanceof LevelPickScreen);
	}

	@Test
	public void runningOutOfTimeOffersRestartOrTheMenu() {
		LevelEditor le = load(0);
		frames(20, Keys.RIGHT);
		// An almost empty timer, so the time-up screen appears within a few frames.
		SpaceTrash.counter = 0.05f;
		assertTrue(until(() -> game.getScreen() instanceof TimeUpScreen, 10));
		// The first image button restarts the level.
		click(all(ImageButtonC.class).get(0));
		assertSame(le, game.getScreen());
		assertEquals(120f, SpaceTrash.counter, 1e-3);
		assertTrue(pos(le).epsilonEquals(START, 0.05f));
		frames(2);

		SpaceTrash.counter = 0.05f;
		frames(10);
		// Escape on the time-up screen also restarts and refills the timer.
		escape();
		assertSame(le, game.getScreen());
		assertEquals(120f, SpaceTrash.counter, 1e-3);

		SpaceTrash.counter = 0.05f;
		frames(10);
		click(button("MAIN MENU"));
		assertTrue(game.getScreen() instanceof LevelPickScreen);
	}

	private void collectAll(LevelEditor le) {
		// Loops over a copy, so the loop does not depend on changes to le.diamonds as items are
		// collected.
		for (ResetBody d : new ArrayList<ResetBody>(le.diamonds)) {
			// Box2D's getPosition returns a vector the body reuses, so it is copied before the
			// player is moved.
			Vector2 p = d.body.getPosition().cpy();
			place(le, p.x, p.y);
			frames(1);
			assertTrue(d.selected);
		}
	}

	@Test
	public void collectingEverythingSavesStarsAndUnlocksTheNextLevel() {
		LevelEditor le = load(0);
		frames(10);
		// Spied so the finish sound can be verified.
		game.soundPlayer = spy(game.soundPlayer);
		collectAll(le);
		assertSame(le, game.getScreen());
		// The finish sound plays while the level is still on screen; the second verify, with its
		// default count of one, shows it does not play again when the level hands over to level
		// pick.
		verify(game.soundPlayer).finish();
		assertTrue(until(() -> !(game.getScreen() instanceof LevelEditor), 200));
		assertTrue(game.getScreen() instanceof LevelPickScreen);
		verify(game.soundPlayer).finish();
		// Collecting everything is worth 3 stars and raises the reached level to 1, which makes
		// button 2 visible.
		assertEquals(3, Scores.getScores().get(0).getStars(0));
		assertEquals(1, Scores.getScores().get(0).getTopLevel(0));
		assertTrue(button("2").isVisible());

		le = load(3);
		frames(10);
		collectAll(le);
		assertTrue(until(() -> !(game.getScreen() instanceof LevelEditor), 200));
		// Finishing the fourth level leads to the rate prompt instead of level pick.
		assertTrue(game.getScreen() instanceof RateScreen);
		assertEquals(4, Scores.getScores().get(0).getTopLevel(0));
		assertEquals(3, Scores.getScores().get(3).getStars(0));
	}

	@Test
	public void minimisingReloadsTheLevel() {
		LevelEditor le = load(2);
		frames(5);
		// Pausing the app swaps the level for a loading screen; resuming loads a new level object
		// at the same index, with the player at START.
		game.pause();
		assertTrue(game.getScreen() instanceof LoadingScreen);
		game.resume();
		assertTrue(until(() -> game.getScreen() instanceof LevelEditor, 150));
		LevelEditor again = (LevelEditor) game.getScreen();
		assertNotSame(le, again);
		assertEquals(2, again.getLevelIndex());
		assertTrue(pos(again).epsilonEquals(START, 1e-3f));
		frames(5);
		assertSame(again, game.getScreen());

		// Pausing from the pause screen also reloads, and here the load finishes without a resume
		// call.
		escape();
		game.pause();
		assertTrue(game.getScreen() instanceof LoadingScreen);
		assertTrue(until(() -> game.getScreen() instanceof LevelEditor, 150));
		assertNotSame(again, game.getScreen());
	}
}
