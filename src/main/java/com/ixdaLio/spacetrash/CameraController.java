/*
 * Keeps a camera coordinate that follows the player, holding still inside a dead zone and never
 * trailing further than a maximum distance. The vertical result is also offset by a smoothed
 * change value. set supplies the bounds, and position snaps the camera and resets the vertical
 * history. getX and getY are then asked each frame with the player's coordinate. Each getY call
 * pushes one sample into the rolling average, so extra calls per frame change the smoothing.
 */
package com.ixdaLio.spacetrash;

import java.util.LinkedList;
import java.util.Queue;

public class CameraController {
	
	public static final int JERK_SMOOTHING = 4;
	/**
	 * x and y stay at 10000 until position is called; xMin and yMin are dead-zone distances, xMax
	 * and yMax the largest allowed lag.
	 */
	private float x = 10000.0f, y = 10000.0f, xMin, xMax, yMin, yMax;
	private Queue<Float> jerkAvgX = new LinkedList<Float>();
	private float jerkTotal, jerkY, lastY = 0, changeY, lastChangeY = 0;
	private Queue<Float> jerkAvgY = new LinkedList<Float>();

	public CameraController(){
		for(int i = 0; i < JERK_SMOOTHING; i ++){
			jerkAvgX.add(0f);
			jerkAvgY.add(0f);
		}
	}
	
	public void set(float xMin, float xMax, float yMin, float yMax, float timeToReturn){
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
	}
	
	public void position(float x, float y){
		this.x = x;
		this.y = y;
		lastY = y;
	}
	public float getX(float playerX, float time){
		// Inside the dead zone the camera holds still: with xMin 2, x 10 and playerX 11, 10 is
		// returned unchanged.
		if(Math.abs(playerX - x) < xMin){
			return x;
		}
		// Clamp x to within xMax of the player: with playerX 20 and xMax 5, an x of 30 becomes 25
		// and an x of 10 becomes 15.
		if(x > xMax + playerX){
			x = xMax + playerX;		
		}
		if(x < playerX - xMax){
			x = playerX - xMax;
		}
		return x;
	}

	public float getY(float playerY, float time){
		changeY = playerY - lastY;
		jerkY = changeY - lastChangeY;
		jerkY = jerkAverage(jerkY, jerkAvgY);
		lastY = playerY;
		if(Math.abs(playerY - y) < yMin){
			// Half of the averaged value is added to y without being stored in it.
			return y + jerkY/2;
		}
		if(y > yMax + playerY){
			y = yMax + playerY;		
		}
		if(y < playerY - yMax){
			y = playerY - yMax;
		}
		return y + jerkY/2;
	}

	/**
	 * Drops the oldest sample and appends the newest, so the queue stays at the JERK_SMOOTHING
	 * length preloaded by the constructor and the division never hits zero; samples 0, 0, 0, 8
	 * average to 2.
	 */
	private float jerkAverage(float jerk, Queue<Float> jerkAvg){
		jerkAvg.poll();
		jerkAvg.add(jerk);
		jerkTotal = 0;
		for(Float f : jerkAvg){
			jerkTotal += f;
		}
		return jerkTotal /jerkAvg.size();
	}
	
	
}
