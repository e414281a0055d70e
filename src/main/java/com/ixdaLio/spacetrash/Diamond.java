/*
 * Animates a collected diamond from its pickup point into a slot in a row near the top of the
 * screen, drawing it through a physics-backed sprite. Each instance takes its slot number from the
 * static counter at construction, so slots follow creation order starting at 1. draw advances the
 * flight, enlarges and shows the sprite for one draw, then hides it, deactivates its body and
 * shrinks it back. reset makes the object visible again and resets its body.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.ixdaLio.spacetrash.texture.ObjectFromPart;

public class Diamond{
	public static int counter = 1;
	public static float counterF = 1;
	private int index;
	private float startX;
	private float startY;
	private float angle = 0;
	private float x;
	private float y;
	private ObjectFromPart diamond;
	private float percentage;
	private float endX;
	
	public Diamond(ObjectFromPart object, float x, float y) {		
		index = counter++;
		diamond = object;
		startX = x;
		startY = y;
		percentage = 0;
	}

	public void draw(SpriteBatch batch, Camera cam, float screenWidth, float screenHeight,float addAngle) {
		// Progress rises by stepSize per draw until it reaches 1 and is eased by Utils.rubberband.
		if(percentage < 1){
			percentage += SpaceTrash.stepSize;
			counterF += SpaceTrash.stepSize;

		}				
		// getWidth() is an int, so /15 truncates; with a width of 1500 and index 2 the slot is at
		// 100*2+212 = 412.
		endX = Gdx.graphics.getWidth()/15*index +212;
		x = (int) (startX + (endX-startX)*Utils.rubberband(percentage));
		y = (int) (startY + (screenHeight*0.9-startY)*Utils.rubberband(percentage));
		diamond.getResetBody().body.setTransform(new Vector2(x,y), (angle+=SpaceTrash.stepSize)-45-3.14f*addAngle/360 );
		// The same factor divides the size back after drawing, so the world-sized sprite is only
		// enlarged while drawn here.
		diamond.setSize(diamond.getWidth()*Gdx.graphics.getWidth()/15/SpaceTrash.zoomDist, diamond.getHeight()*Gdx.graphics.getWidth()/15/SpaceTrash.zoomDist);
		diamond.visible = true;
		diamond.draw(batch, cam);
		diamond.visible = false;
		diamond.getBody().setActive(false);
		diamond.setSize(diamond.getWidth()/Gdx.graphics.getWidth()*15*SpaceTrash.zoomDist, diamond.getHeight()/Gdx.graphics.getWidth()*15*SpaceTrash.zoomDist);
	}
	
	public void reset(){
		diamond.visible = true;
		diamond.getResetBody().reset();
	}

}
