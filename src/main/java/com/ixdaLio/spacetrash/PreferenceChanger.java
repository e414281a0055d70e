/*
 * Reads and writes the game's settings in a libGDX Preferences store named PREFS_NAME. The
 * settings are sound and music volume, difficulty, a vibration flag, and a level-screen number for
 * each difficulty. Every setter flushes right after its put, so the value is written at once.
 * Getters supply defaults when a key is absent: sound 1, music 0.5, difficulty 0, vibrations on,
 * level screen 0.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceChanger {
	
	private final static String PREFS_NAME = "spacescavenger";
	private final static String LEVEL_SCREEN_HARD = "levelscreenhard";
	private final static String LEVEL_SCREEN_MED = "levelscreenmed";
	private final static String LEVEL_SCREEN_EASY = "levelscreeneasy";
	private final static String SOUND_VOLUME = "soundvolume";
	private final static String MUSIC_VOLUME = "musicvolume";
	private final static String DIFFICULTY = "difficulty";
	private final static String VIBRATIONS = "vibrations";
	private Preferences prefs;
	
	/**
	 * Opens the store on the first call and caches it in prefs; every accessor goes through here,
	 * so Gdx.app is not touched until a setting is first used.
	 */
	public Preferences getPrefs(){
		if (prefs== null)
			prefs = Gdx.app.getPreferences(PREFS_NAME);
		return prefs;
	}
	public float getSoundVolume(){
		return getPrefs().getFloat(SOUND_VOLUME, 1);
	}
	public void setSoundVolume(float volume){
		getPrefs().putFloat(SOUND_VOLUME, volume);
		getPrefs().flush();
	}
	public float getMusicVolume(){
		return getPrefs().getFloat(MUSIC_VOLUME, .5f);
	}
	public void setMusicVolume(float volume){
		getPrefs().putFloat(MUSIC_VOLUME, volume);
		getPrefs().flush();
	}
	public int getDiff(){
		return getPrefs().getInteger(DIFFICULTY, 0);
	}
	public void setDifficulty(int diff){
		getPrefs().putInteger(DIFFICULTY, diff);
		getPrefs().flush();
	}
	public boolean getVibrations(){
		return getPrefs().getBoolean(VIBRATIONS,true);
	}
	public void setVibrations(boolean v){
		getVibrations();
		getPrefs().putBoolean(VIBRATIONS, v);
		getPrefs().flush();
	}

	/**
	 * Difficulty 0 maps to easy, 1 to medium and any other value to hard. The stored number comes
	 * back modulo 24, so a stored 25 reads as 1, while a negative stored value stays negative.
	 */
	public int getLevelScreen(int diff){
		switch(diff){
		case 0:
			return getPrefs().getInteger(LEVEL_SCREEN_EASY, 0)%24;
		case 1:
			return getPrefs().getInteger(LEVEL_SCREEN_MED, 0)%24;
		default:
			return getPrefs().getInteger(LEVEL_SCREEN_HARD, 0)%24;
		}
	}

	/**
	 * Stores the screen as given, without the modulo that getLevelScreen applies, and uses the
	 * same 0, 1 or other mapping of difficulty.
	 */
	public void setLevelScreen(int screen, int diff){
		switch(diff){
		case 0:
			getPrefs().putInteger(LEVEL_SCREEN_EASY, screen);
			break;
		case 1:
			getPrefs().putInteger(LEVEL_SCREEN_MED, screen);
			break;
		default:
			getPrefs().putInteger(LEVEL_SCREEN_HARD, screen);
		}
		getPrefs().flush();
	}

	/**
	 * Sets difficulty and all three level screens to 0 in one flush; volumes and vibrations keep
	 * their values.
	 */
	public void resetAll(){
		getPrefs().putInteger(DIFFICULTY, 0);
		getPrefs().putInteger(LEVEL_SCREEN_EASY, 0);
		getPrefs().putInteger(LEVEL_SCREEN_MED, 0);
		getPrefs().putInteger(LEVEL_SCREEN_HARD, 0);
		getPrefs().flush();
	}
}
