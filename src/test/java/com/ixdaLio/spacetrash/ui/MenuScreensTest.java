/*
 * Walks the menu screens through Main with a mocked host, clicking buttons found by their text and
 * sending Escape straight to the current screen's stage. It covers start-up to the menu, the quit
 * prompt, options saved as they change, the progress reset prompt, paged level picking and the
 * rate prompt. Scores and preferences are cleared before each test, so reached levels and
 * difficulty start from their defaults.
 */
package com.ixdaLio.spacetrash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ixdaLio.spacetrash.GdxTest;
import com.ixdaLio.spacetrash.Scores;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** The menus, through Main as the launcher starts it. */
public class MenuScreensTest extends GdxTest {
	/**
	 * Mocked so that calls to backButton and rate can be verified.
	 */
	private HostPlatform platform;
	private Main game;

	@Before
	public void startGame() {
		Scores.reset();
		new com.ixdaLio.spacetrash.PreferenceChanger().getPrefs().clear();
		platform = mock(HostPlatform.class);
		game = new Main(platform);
		game.create();
		game.resize(800, 480);
	}

	/**
	 * Works because the test is in the ui package, where the protected stage field can be read.
	 */
	private AbstractScreen screen() {
		return (AbstractScreen) game.getScreen();
	}

	private <T extends Actor> List<T> all(Class<T> type) {
		return all(screen().stage.getRoot(), type);
	}

	private TextButton button(String text) {
		return button(screen().stage.getRoot(), text);
	}

	@Test
	public void startShowsTheLoadingBarThenTheMenu() {
		assertTrue(screen() instanceof LoadingImages);
		// One frame finishes loading images and shows the menu; button fails the test if PLAY or
		// OPTIONS is missing.
		game.render();
		assertTrue(screen() instanceof MenuScreen);
		button("PLAY");
		button("OPTIONS");
		// A further frame must render the menu without error.
		game.render();
	}

	@Test
	public void escapeOnTheMenuAsksBeforeQuitting() {
		game.render();
		AbstractScreen menu = screen();
		// Escape opens the quit prompt; CANCEL goes back to the same menu without calling the
		// host, and only QUIT calls backButton.
		screen().stage.keyDown(Keys.ESCAPE);
		assertTrue(screen() instanceof BackScreen);
		click(button("CANCEL"));
		assertSame(menu, screen());
		verify(platform, never()).backButton();
		screen().stage.keyDown(Keys.ESCAPE);
		click(button("QUIT"));
		verify(platform).backButton();
	}

	@Test
	public void optionsAreSavedAsTheyChange() {
		game.render();
		click(button("OPTIONS"));
		assertTrue(screen() instanceof OptionsScreen);
		// The stored codes do not follow the order on screen: EASY saves 1 and HARD saves 0.
		click(button("EASY"));
		assertEquals(1, game.getPrefs().getDiff());
		click(button("MEDIUM"));
		click(button("HARD"));
		assertEquals(0, game.getPrefs().getDiff());
		button("EASY");

		// Setting the slider's value fires its change listener, which saves the volume.
		all(Slider.class).get(0).setValue(0.3f);
		assertEquals(0.3f, game.getPrefs().getSoundVolume(), 1e-4);
		game.soundPlayer.musicVolume(0.3f);
		click(all(CheckBox.class).get(0));
		assertFalse(game.getPrefs().getVibrations());

		// The first image button goes back to the menu, while Escape on options goes to the
		// loading screen.
		click(all(ImageButtonC.class).get(0));
		assertTrue(screen() instanceof MenuScreen);
		click(button("OPTIONS"));
		button("EASY");
		screen().stage.keyDown(Keys.ESCAPE);
		assertTrue(screen() instanceof LoadingImages);
	}

	@Test
	public void resetErasesProgressAndReturnsToTheSameOptions() {
		// Progress and difficulty are set before options open, so the reset has something to
		// erase.
		game.scores.get(0).setTopLevel(0, 5, game.scores);
		game.getPrefs().setDifficulty(2);
		game.render();
		click(button("OPTIONS"));
		AbstractScreen options = screen();
		click(button("RESET"));
		assertTrue(screen() instanceof ResetScreen);
		click(button("CANCEL"));
		assertSame(options, screen());
		click(button("RESET"));
		// Escape on the prompt cancels just as CANCEL does and leaves the difficulty at 2.
		screen().stage.keyDown(Keys.ESCAPE);
		assertSame(options, screen());
		assertEquals(2, game.getPrefs().getDiff());

		click(button("RESET"));
		// OK erases both the game's scores list and the saved copy, and goes back to the same
		// options screen.
		click(button("OK"));
		assertSame(options, screen());
		assertEquals(0, game.getPrefs().getDiff());
		assertEquals(0, game.scores.get(0).getTopLevel(0));
		assertEquals(0, Scores.getScores().get(0).getTopLevel(0));
	}

	@Test
	public void levelPickShowsReachedLevelsSixAPage() {
		game.render();
		click(button("PLAY"));
		assertTrue(screen() instanceof LevelPickScreen);
		// With nothing reached, only level 1 is shown and neither page arrow is.
		assertTrue(button("1").isVisible());
		assertFalse(button("2").isVisible());
		assertFalse(button("->").isVisible());
		assertFalse(button("<-").isVisible());

		// Reaching level 7 fills the first page of six and shows the arrow to a second page that
		// holds 7 and 8.
		game.scores.get(0).setTopLevel(0, 7, game.scores);
		click(all(ImageButtonC.class).get(0));
		assertTrue(screen() instanceof MenuScreen);
		click(button("PLAY"));
		assertTrue(button("6").isVisible());
		click(button("->"));
		assertEquals("7", all(TextButton.class).get(0).getText().toString());
		assertTrue(button("8").isVisible());
		assertFalse(button("9").isVisible());
		assertFalse(button("->").isVisible());
		click(button("<-"));
		assertEquals("1", all(TextButton.class).get(0).getText().toString());
		screen().stage.keyDown(Keys.ESCAPE);
		assertTrue(screen() instanceof LoadingImages);
	}

	@Test
	public void rateCallsTheHostAndCancelGoesToLevelPick() {
		// RATE calls the host and stays on the prompt; CANCEL and Escape both go to level pick.
		game.setScreen(new RateScreen(game, null));
		click(button("RATE"));
		verify(platform).rate();
		assertTrue(screen() instanceof RateScreen);
		click(button("CANCEL"));
		assertTrue(screen() instanceof LevelPickScreen);
		game.setScreen(new RateScreen(game, null));
		screen().stage.keyDown(Keys.ESCAPE);
		assertTrue(screen() instanceof LevelPickScreen);
	}
}
