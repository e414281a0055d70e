/*
 * Acts as the libGDX game root: it builds screens through factory methods, owns the preferences,
 * sound player and score list that screens reach through their game reference, and points input at
 * each new screen's stage. The first resize call, not create, puts the menu on screen. Later
 * resizes only rebuild the skin, the sound player and the scores. Pausing disposes the textures
 * that TextureKeeper set up in the constructor.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.ixdaLio.spacetrash.LevelEditor;
import com.ixdaLio.spacetrash.PreferenceChanger;
import com.ixdaLio.spacetrash.Scores;
import com.ixdaLio.spacetrash.SoundPlayer;
import com.ixdaLio.spacetrash.SpaceTrash;
import com.ixdaLio.spacetrash.TextureKeeper;

import java.util.ArrayList;

public class Main extends Game {
  public static final String LOG = Main.class.getSimpleName();
  public int difficulty;

  protected FPSLogger fpsLogger;
  private boolean firstLaunch = true;
  public HostPlatform platform;
  public PreferenceChanger preferenceChanger;
  public ArrayList<Scores> scores;
  public SoundPlayer soundPlayer;


  /**
   * The platform may be null; RateScreen checks for that before using it.
   */
  public Main(HostPlatform p) {
    platform = p;
    preferenceChanger = new PreferenceChanger();
    TextureKeeper.init();
  }

  @Override
  public void resize(int width, int height) {
	  super.resize(width, height);
	  AbstractScreen.resetSkin();
	  soundPlayer = new SoundPlayer(this);
	  scores = Scores.getScores();
	  // libGDX calls resize right after create, so this flag shows the menu exactly once at
	  // startup. A later resize, for example on rotation, keeps the current screen.
	  if (firstLaunch) {
		setScreen(getMenuScreen());
		soundPlayer = new SoundPlayer(this);
		firstLaunch = false;
	  }
  }
  
  public SplashScreen0Init getSplashScreen0Init() {
	  return new SplashScreen0Init(this);
  }

  public SplashScreen0 getSplashScreen0() {
    return new SplashScreen0(this);
  }
  
  public SplashScreen1 getSplashScreen() {
	  return new SplashScreen1(this);
  }

  public Screen getPauseScreen(SpaceTrash st){
	  return new PauseScreen(this, st);
  }
  
  public Screen getTimeUpScreen(SpaceTrash st){
	  return new TimeUpScreen(this, st);
  }

  public Screen getSplashScreen2() {
    return new SplashScreen2(this);
  }

  public Screen getLoadingScreen(int level) {
    return new LoadingScreen(this, level);
  }

  /**
   * The menu is not returned directly: LoadingImages receives it and is the screen actually shown.
   */
  public Screen getMenuScreen() {
	  return new LoadingImages(this, new MenuScreen(this));
  }


  /**
   * The level's screen comes from LevelEditor rather than being built here, and setScreen will
   * still cast it to AbstractScreen.
   */
  public Screen getGameScreen(int level) {
	  LevelEditor le = new LevelEditor(this, level);
	  return le.getLandmassLoader();
  }
  
  public Screen getLevelPickScreen(Main game) {
	  return new LevelPickScreen(game);
  }

  public Screen getOptionsScreen(Main game) {
    return new OptionsScreen(game);
  }

  public Screen getResetScreen(Main game, AbstractScreen st) {
    return new ResetScreen(game, st);
  }

  public Screen getBackScreen(Main game, AbstractScreen st) {
    return new BackScreen(game, st);
  }

  @Override
  public void create() {
	  // Initialize the fps logger
	  fpsLogger = new FPSLogger();
  }

  @Override
  public void render() {
	  // Call the 'render' method of the active screen
	  // (if any).
	  // The screens is responsible for rendering to the
	  // screen.
	  super.render();
  }

  @Override
  public void pause() {
	  // Dispose of all textures.
	  TextureKeeper.dispose();

	  super.pause();
  }

  @Override
  public void resume() {
    super.resume();
  }

  @Override
  public void setScreen(Screen screen) {
	  // Set the desired screen via the
	  // libGDX implementation
	  Gdx.input.setInputProcessor(((AbstractScreen) screen).stage);
	  super.setScreen(screen);
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  public PreferenceChanger getPrefs() {
	  return preferenceChanger;
  }
  
  /**
   * Time of the previous out call, null until the first call.
   */
  private static Long lastMessageTime;
  public static void out(String message) {
	  // The first call only records the time. Each later call first logs the milliseconds since
	  // the previous call under the tag ssc, so calls 250 ms apart log 250. The message itself is
	  // always logged at error level under the class-name tag.
	  if (lastMessageTime == null) {
		  lastMessageTime = System.currentTimeMillis();
	  } else {
		  Gdx.app.log("ssc", Long.toString((System.currentTimeMillis() - lastMessageTime)));
	  }
	  lastMessageTime = System.currentTimeMillis();
	  Gdx.app.error(LOG, message);
  }


}
