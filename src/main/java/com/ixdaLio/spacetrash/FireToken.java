/*
 * Wraps a libGDX particle effect loaded from data/feiryPointLow as a fire pickup. Strength drives
 * the effect's first emitter. position moves only the effect, so the vector returned by
 * getPosition keeps the constructor coordinates.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class FireToken {
	
	public boolean collected  = false;
	private ParticleEffect flames;
	private Vector2 position;
	private float initialX;
	private float initialY;
	private float strength = 1;
	
	public FireToken(float x, float y){
		initialX = x; initialY = y;
		flames = new ParticleEffect();
		//Loads the particle file
		flames.load( Gdx.files.internal("data/feiryPointLow"),
				Gdx.files.internal("data") );
		position = new Vector2(x,y);
		position(x,y);
		setStrength(3);
	}

	public void draw(SpriteBatch batch){
		// The effect advances by the fixed SpaceTrash.stepSize rather than the frame's delta.
		flames.draw(batch, SpaceTrash.stepSize);
	}
	
	public Vector2 getPosition(){
		return position;
	}

	public float getStrength() {
		return strength;
	}

	/**
	 * Only emitter 0 is changed: strength 3 gives a top vertical velocity of 0.75 and an x scale
	 * of 1.
	 */
	public void setStrength(float strength) {
		this.strength = strength;
		flames.getEmitters().get(0).getVelocity().setHigh(0, strength/4);
		flames.getEmitters().get(0).getXScale().setHigh(strength/3);
	}

	public void resetPosition(){
		position(initialX,initialY);
	}

	public void position(float x, float y){
		flames.setPosition(x, y);
	}
}
