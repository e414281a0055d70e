/*
 * Draws the on-screen touch controls for the player and turns touches into player actions. touch()
 * maps each touch to a button id, stored per pointer in buttonsHeld. pressAllButtons turns the
 * held ids into player moves or the pause menu, and those calls set the flags that draw() uses to
 * choose active or inactive sprites. checkForRelease clears the flags and swaps in an empty map,
 * so touches must be reported again before the next pressAllButtons. draw also renders the
 * collected fire, a fuel flame effect, and a progress bar whose length follows Diamond.counterF.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScreenButtons {

	private Sprite leftActive;
	private Sprite leftInactive;
	private Sprite rightActive;
	private Sprite rightInactive;
	private Sprite upActive;
	private Sprite upInactive;
	private Sprite starActive;
	private Sprite starInactive;
	private Sprite menu;

	private Sprite tlLeft;
	private Sprite tlMiddle;
	private Sprite tlRight;
	
	private Player player;
	private boolean isLeftActive;
	private boolean isRightActive;
	private boolean isUpActive;
	private boolean isStarActive;
	private float hScale;
	private float screenHeight;
	private float screenWidth;
	private float unit;
	private SpaceTrash spaceTrash;
	
	private HashMap<Integer, Integer> buttonsHeld;
	private HashMap<Integer, Integer> buttonsHeldLast = new HashMap<Integer, Integer>();
	public int removeFirst = 0;
	private boolean isStarOn = true;
	
	public void setStarOn(boolean starOn) {
		this.isStarOn = starOn;
	}

	public ArrayList<Fire> collectedFire;
	private ParticleEffect flames;
	
	public ScreenButtons(Player playerObject, SpaceTrash spaceTrash){
		player = playerObject;
		this.spaceTrash = spaceTrash;
		// Every sprite cuts a 128-pixel cell from one skin texture: row 0 holds the inactive
		// states and row 128 the active ones, with left, right, star and up in columns 0, 128, 256
		// and 384.
		leftActive = this.loadSprite("skin/lukeskin.png");
		leftActive.setRegion(0,128,128,128);
		leftInactive = this.loadSprite("skin/lukeskin.png");
		leftInactive.setRegion(0,0,128,128);
		rightActive = this.loadSprite("skin/lukeskin.png");
		rightActive.setRegion(128,128,128,128);
		rightInactive = this.loadSprite("skin/lukeskin.png");
		rightInactive.setRegion(128,0,128,128);
		upActive = this.loadSprite("skin/lukeskin.png");
		upActive.setRegion(384,128,128,128);
		upInactive = this.loadSprite("skin/lukeskin.png");
		upInactive.setRegion(384,0,128,128);
		starActive = this.loadSprite("skin/lukeskin.png");
		starActive.setRegion(256,128,128,128);
		starInactive = this.loadSprite("skin/lukeskin.png");
		starInactive.setRegion(256,0,128,128);

		menu = this.loadSprite("skin/lukeskin.png");
		menu.setRegion(256,256,128,128);
		
		// The bar is cut from a strip at y 384: a 60-pixel left cap, an 8-pixel middle that gets
		// stretched, and a 60-pixel right cap starting at 128 + 60 + 8 = 196.
		tlLeft = this.loadSprite("skin/lukeskin.png");
		tlLeft.setRegion(128,384,60,128);
		tlMiddle = this.loadSprite("skin/lukeskin.png");
		tlMiddle.setRegion(188,384,8,128);
		tlRight = this.loadSprite("skin/lukeskin.png");
		tlRight.setRegion(196,384,60,128);
		
		buttonsHeld = new HashMap<Integer, Integer>();
		
		collectedFire = new ArrayList<Fire>();
		flames = new ParticleEffect();
		flames.load(Gdx.files.internal("data/fieryLineLow"), Gdx.files.internal("data"));
	}
	private Sprite loadSprite(String internal){
		Texture texture =  TextureKeeper.internalTexture(internal);
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		return new Sprite(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public void draw(float screenWidth, float screenHeight, SpriteBatch screenBatch, float gravityAngle){
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		
		drawFire(screenBatch, screenWidth, screenHeight);

		flames.setPosition(75, screenHeight/4);
		flames.getEmitters().get(0).getXScale().setHigh(screenWidth/25);
		// Flame height and emission follow player.fuel; with fuel 1 on a 720-pixel-high screen,
		// the spawn height is 360 and the emission is 365.
		flames.getEmitters().get(0).getSpawnHeight().setHigh(player.fuel * screenHeight/2);
		flames.getEmitters().get(0).getEmission().setHigh(5 + player.fuel * screenHeight/2);
		
		if(player.fuel > 0)
			flames.draw(screenBatch, SpaceTrash.stepSize);
		// Left always draws its inactive sprite and lays the active one over it, while right, star
		// and up each draw only one of the two.
		drawImage(1f/12f,.1f,screenWidth, screenHeight, leftInactive, screenBatch, 0);
		if(isLeftActive)
			drawImage(1f/12f,.1f,screenWidth, screenHeight, leftActive, screenBatch, 0);
		if(isRightActive)
			drawImage(3f/12f,.1f,screenWidth, screenHeight, rightActive, screenBatch, 0);
		else
			drawImage(3f/12f,.1f,screenWidth, screenHeight, rightInactive, screenBatch, 0);
		if(isStarOn){
		if(isStarActive)
			drawImage(9f/12f,.1f,screenWidth, screenHeight, starActive, screenBatch, 0);
		else
			drawImage(9f/12f,.1f,screenWidth, screenHeight, starInactive, screenBatch, 0);
		}
		if(isUpActive)
			drawImage(11f/12f,.1f,screenWidth, screenHeight, upActive, screenBatch, 0);
		else
			drawImage(11f/12f,.1f,screenWidth, screenHeight, upInactive, screenBatch, 0);
		drawImage(11f/12f,.9f,screenWidth, screenHeight, this.menu, screenBatch, 0);
		
		
		// unit uses hScale, which drawImage has just set, so this must stay after the button
		// drawing.
		this.unit = this.starActive.getWidth()*hScale;
		tlLeft.setSize(this.unit/2,this.unit);
		// The cap is unit/2 wide, so its right edge lands exactly at screenWidth/12, where the
		// middle starts.
		tlLeft.setPosition(screenWidth/12 - this.unit/2, 0.9f*screenHeight - this.unit/2);
		tlLeft.draw(screenBatch);

		// progress bar grows with the collected diamond counter
		tlRight.setSize(this.unit/2,this.unit);
		// Integer division: in a 1500-pixel-wide window, 1500/15 = 100, so each unit of counterF
		// moves the right cap 100 pixels.
		tlRight.setPosition(Gdx.graphics.getWidth()/15*Diamond.counterF
				+ 212f - this.unit/2,	0.9f*screenHeight - this.unit/2);
		tlRight.draw(screenBatch);

		// The width equals the right cap's x minus screenWidth/12, so the middle fills the gap
		// between the two caps exactly.
		tlMiddle.setSize(Gdx.graphics.getWidth()/15*Diamond.counterF
				+ 212f - screenWidth/12 - this.unit/2, this.unit);
		tlMiddle.setPosition(screenWidth/12, 0.9f*screenHeight - this.unit/2);
		tlMiddle.draw(screenBatch);
	}

	public void moveLeft() {
		player.moveLeft();
		isLeftActive = true;
	}
	public void moveRight(){
		player.moveRight();
		isRightActive = true;
	}

	public void grab(){
		// With the star button off, grab neither reaches the player nor lights the button.
		if(isStarOn){
			player.grab();
			isStarActive = true;
		}
	}
	
	public void tryJump() {
		player.tryJump();
		isUpActive = true;
	}

	private void drawImage(float x, float y, float screenWidth, float screenHeight, Sprite sprite, SpriteBatch screenBatch, float angle){
		// One third of the width ratio to 1280, so on a 1280-wide screen a 128-pixel button is
		// scaled to about 43 pixels; x and y are fractions of the screen size.
		hScale = screenWidth/1280/3;
		sprite.setScale(hScale);
		float widthByTwo = sprite.getWidth()/2;
		float heightByTwo = sprite.getHeight()/2;
		sprite.setPosition(x*screenWidth-widthByTwo, y*screenHeight-heightByTwo);
		sprite.setRotation(angle);
		sprite.draw(screenBatch);
	}

	// the screen is split into six button columns; touches in the upper half open the pause menu
	public void touch(int x, int y, int pointer){
		// Columns are sixths of the width: at width 1200, x = 450 gives id 2, and pressAllButtons
		// does nothing for ids 2 and 3.
		int buttonId = (int) (x * 6f / this.screenWidth);
		if(y < screenHeight/2)
			buttonId = 6;
		buttonsHeld.put(pointer, buttonId);
		// While removeFirst is positive, the entry for pointer 0 is removed right after it is
		// stored, so the first finger does nothing.
		if(removeFirst>0)
			buttonsHeld.remove(0);
	}
	
	public void release(int pointer) {
		buttonsHeld.remove(pointer);
	}

	public void checkForRelease() {
		this.isLeftActive = false;
		this.isRightActive = false;
		this.isStarActive = false;
		this.isUpActive = false;
		for(Integer i : buttonsHeldLast.keySet()){
			if(!buttonsHeld.containsKey(i)){
				this.release(i);
			}
		}
		// After this swap buttonsHeld is empty, so no button acts until touch refills it.
		buttonsHeldLast = buttonsHeld;
		buttonsHeld = new HashMap<Integer, Integer>();
	}
	
	public void pressAllButtons(){
		// Each held pointer fires its action once per call, so two fingers on the same button call
		// the player method twice.
		for(Map.Entry<Integer, Integer> map : buttonsHeld.entrySet()){
			switch(map.getValue()){
			case 0:
				this.moveLeft();
				break;
			case 1:
				this.moveRight();
				break;
			case 4:
				this.grab();
				break;
			case 5:
				this.tryJump();
				break;
			case 6:
				pause();
			}
		}
	}

	private void pause() {
		this.spaceTrash.pauseMenu();
		
	}
	
	public void drawFire(SpriteBatch batch, float screenWidth, float screenHeight){
		for(Fire f : this.collectedFire)
			f.draw(batch, screenWidth, screenHeight, player);
	}

	public void resetFires() {
		for(Fire f : this.collectedFire)
			f.reset();
		this.collectedFire = new ArrayList<Fire>();
	}

}
