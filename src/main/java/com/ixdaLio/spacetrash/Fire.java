/*
 * Flies a fire token from its pickup point to x 75, at a height that tracks the player's fuel. The
 * flight runs over one unit of progress. Once it passes 1, progress is set to -1, which stops all
 * updates until reset sets it back to 0.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Fire {

	private FireToken fire;
	private float startX;
	private float startY;
	private float percentage;

	public Fire(FireToken token,float x, float y){
		fire = token;
		startX = x;
		startY = y;
	}
	
	public void draw(SpriteBatch batch, float screenWidth, float screenHeight, Player player) {
		if(percentage >= 0){
			percentage += SpaceTrash.stepSize;
			if(percentage < 1){
				float x = (int) (startX + (75-startX)*Utils.rubberband(percentage));
				// The target height is a quarter of the screen plus fuel times half of it, so fuel
				// 0.5 aims at screenHeight/2.
				float y = (int) (startY + (screenHeight/4+player.fuel*screenHeight/2-startY)*Utils.rubberband(percentage));
				fire.position(x, y);
				fire.setStrength(screenWidth/10);
				fire.draw(batch);
			}
			if(percentage > 1){
				percentage = -1;
			}
		}
	}
	
	public void reset(){
		fire.setStrength(3);
		fire.collected = false;
		percentage = 0;
		fire.resetPosition();
	}

}
