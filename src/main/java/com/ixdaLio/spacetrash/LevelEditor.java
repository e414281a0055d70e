/*
 * Runs a playable level on top of SpaceTrash. initialise loads the level's parts, builds the world
 * and player, turns gravity off and seeds a countdown from the stored time for the current
 * difficulty. Each frame, input drains the countdown and sends the game to the time-up screen
 * below zero. draw checks whether every collectable is selected. After a win it saves stars and
 * the unlocked level, lets finish grow by stepSize, and switches screens once finish exceeds 1.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.ixdaLio.spacetrash.levels.Level;
import com.ixdaLio.spacetrash.levels.LevelLoader;
import com.ixdaLio.spacetrash.ui.Main;
import com.ixdaLio.spacetrash.ui.RateScreen;
import com.ixdaLio.spacetrash.worldbuilder.LandmassLoader;

import java.util.Iterator;

public class LevelEditor extends SpaceTrash{


	private LevelLoader levels = new LevelLoader();
	private float finish;
	private int collectedTotal;

	private int levelIndex;

	private boolean collected;

	public LevelEditor(Main game, int level) {
		super(game);
		SpaceTrash.time("LevelEditor");
		levelIndex = level;
	}

	//***************************** CREATE ************************************
	public void initialise() {
		imgDef = Loader.loadParts(levelIndex);
		world.setContinuousPhysics(true);
    	world.setWarmStarting(true);
		renderer = new Box2DDebugRenderer();                                  	
    	createWorld();
		player = new Player(world,resetable, this, solid);
		screenButtons = new ScreenButtons(player, this);
		// Levels above 5 show the star button.
		if(levelIndex > 5){
			screenButtons.setStarOn(true);
		}else{
			screenButtons.setStarOn(false);
		}
		world.setGravity(new Vector2(0, 0));
		levels.add(new Level());
		finish = 0;
		// counter is the remaining time in seconds of stepSize; reset restores this same stored
		// value.
		counter = game.scores.get(levelIndex).getTime(game.getPrefs().getDiff());
		SpaceTrash.time("LevelEditor end init");
	}

	public Screen getLandmassLoader() {
		return new LandmassLoader(this, game);
	}

	public ResetBody getPlayerBody() {
		return player.resetBody;
	}

	@Override
	public void reset(){
		counter = game.scores.get(levelIndex).getTime(game.getPrefs().getDiff());
		Iterator<ResetBody> iterator = collectables.iterator();
		while(iterator.hasNext()) iterator.next().selected = false;
		super.reset();
	}

	@Override
	protected void input() {
		if(!collected){
			super.input();
			// Once everything is collected the countdown and input both stop, so a finished level
			// cannot time out.
			counter -= stepSize;
		}
		if(counter < 0){
			game.setScreen(game.getTimeUpScreen(this));
		}
	}

	//****************************** DRAW *****************************************************
	@Override
	public void draw(float delta) {
		super.draw(delta);
		//************* checks for end **********
		if(!collected){
			// An AND over every collectable's selected flag; with no collectables the loop leaves
			// it true and the level completes on the first draw.
			collected = true;
			for(ResetBody i: collectables) collected &= i.selected;						
			if(collected ){
				player.winDance();
				game.soundPlayer.finish();
				canReset = false;
			}
		}
		if(collected ){
			finish += stepSize;		
			collectedTotal = 0;
			for(ResetBody i: diamonds){
				if(i.selected) collectedTotal++;
			}
			// Stars are selected diamonds minus 4: six selected gives 2 stars, stored only when
			// higher than the saved count, so repeated frames rewrite nothing.
			if(collectedTotal-4 > game.scores.get(levelIndex).getStars(game.getPrefs().getDiff())){
				game.scores.get(levelIndex).setStars(game.getPrefs().getDiff(), collectedTotal-4,game.scores);
			}
			// Beating level 7 raises the top level to 8 only if it was lower.
			if(levelIndex + 1 > game.scores.get(0).getTopLevel(game.getPrefs().getDiff())){
				game.scores.get(0).setTopLevel(game.getPrefs().getDiff(), levelIndex + 1,game.scores);
			}
			game.soundPlayer.rocket(false);
		}
		if(finish > 1){
			// Level 3 leads to the rating screen; every other level returns to the level picker.
			if(levelIndex == 3){
				game.setScreen(new RateScreen(game, st));
			}else{
				game.setScreen(game.getLevelPickScreen(game));
			}
		}
	}

	public int getLevelScreen(){
		// Integer division rounds down to the first level of a block of six: indexes 6 to 11 all
		// give 7.
		return levelIndex/6*6 +1;
	}

	@Override
	public void pause() {
		game.setScreen(game.getLoadingScreen(levelIndex));
		super.pause();
	}

	public int getLevelIndex() {
		return levelIndex;
	}


}
