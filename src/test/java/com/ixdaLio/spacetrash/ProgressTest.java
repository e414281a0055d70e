/*
 * Checks scores and preferences through the headless files and preferences. Scores are expected to
 * be seeded when the local file is missing, to be written back on change and reread, and to be
 * restored by reset. Preferences keep a level page for each difficulty, and resetAll clears
 * progress but keeps the sound volume and vibration settings.
 */
package com.ixdaLio.spacetrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;

/** Scores and preferences, through Gdx.files and the headless preferences. */
public class ProgressTest extends GdxTest {
	@After
	public void resetProgress() {
		// Scores keeps static state, so it is reset after each test.
		Scores.reset();
	}

	@Test
	public void scoresAreSeededFromResetScoresAndSavedBack() {
		// Deleting the local file makes getScores build the 12 entries afresh.
		Gdx.files.local("data/scores.txt").delete();
		ArrayList<Scores> scores = Scores.getScores();
		assertEquals(12, scores.size());
		assertEquals(0, scores.get(0).getTopLevel(1));
		assertEquals(90f, scores.get(11).getTime(1), 1e-3);
		assertEquals(0, scores.get(11).getStars(2));

		scores.get(4).setStars(2, 3, scores);
		scores.get(0).setTopLevel(0, 5, scores);
		Scores.easyComplete = 0;
		// Rereading after the setters shows that the changes were saved, with the other slots
		// untouched.
		scores = Scores.getScores();
		assertEquals(3, scores.get(4).getStars(2));
		assertEquals(0, scores.get(4).getStars(0));
		assertEquals(5, scores.get(0).getTopLevel(0));
		assertEquals(0, scores.get(0).getTopLevel(1));

		Scores.reset();
		assertEquals(0, Scores.getScores().get(4).getStars(2));
	}

	@Test
	public void preferencesKeepEachDifficultysPageAndResetOnlyProgress() {
		PreferenceChanger prefs = new PreferenceChanger();
		prefs.getPrefs().clear();
		assertEquals(1f, prefs.getSoundVolume(), 1e-6);
		prefs.setSoundVolume(0.3f);
		prefs.setDifficulty(2);
		prefs.setVibrations(false);
		// A page of 30 for difficulty 0 is read back as 6.
		prefs.setLevelScreen(30, 0);
		prefs.setLevelScreen(6, 1);
		assertEquals(2, new PreferenceChanger().getDiff());
		assertEquals(6, prefs.getLevelScreen(0));
		assertEquals(6, prefs.getLevelScreen(1));
		assertEquals(0, prefs.getLevelScreen(2));

		// resetAll restores the difficulty and the pages but keeps the volume and the vibration
		// setting.
		prefs.resetAll();
		assertEquals(0, prefs.getDiff());
		assertEquals(0, prefs.getLevelScreen(0));
		assertEquals(0.3f, prefs.getSoundVolume(), 1e-6);
		assertFalse(prefs.getVibrations());
	}
}
