/*
 * An in-level message marker drawn as an animation loaded from the Message folder for the current
 * resolution. showMessage hides the marker, clears the static animate flag and switches to a
 * MessageScreen carrying the text. setMessage replaces the text shown on later calls.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.ixdaLio.spacetrash.ui.Main;
import com.ixdaLio.spacetrash.ui.MessageScreen;

public class Message {
	public static int counter = 0;
	private Vector2 position;
	private NonPhysicalObject image;
	public boolean visible = true;
	private String message;
	
	public Message(float x, float y, String message){
		this.message = message;
		// The marker sits one unit above the given y.
		position = new Vector2(x,1+y);
		image = new NonPhysicalObject();
		if(TextureKeeper.hd){
			image.addAnim("data/Message/");		
		}else{
			image.addAnim("data/LowRes/Message/");		
		}
		image.setPosition(position, 0);
		// Doubles the size set by the last frame loaded, which is 0.01 units per pixel.
		image.setSize(image.getWidth()*2,image.getHeight()*2);
	}
	
	public void draw(SpriteBatch batch){
		if(visible){
			// Each draw while visible advances one animation frame.
			image.stepAnimation();
			image.draw(batch, SpaceTrash.cam);
		}
	}
	
	
	public Vector2 getPosition() {
		return position;
	}

	

	public void showMessage(SpaceTrash spaceTrash, Main game) {
		visible = false;
		SpaceTrash.animate = false;
		game.setScreen(new MessageScreen(game, spaceTrash, message));		
	}

	public void setMessage(String readLine) {
		message = readLine;
	}
	
	
}
