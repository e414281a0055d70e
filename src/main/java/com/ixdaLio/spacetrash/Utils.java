package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Random functions used in various places
 * 
 *
 */
public class Utils{
	
	static private SpriteBatch screenBatch, gameBatch;
	static private OrthographicCamera screenCam;
	static private float screenWidth;
	static private float screenHeight;
	
	/**
	 * Useful for animations using the cos like an elastic band
	 * <p>Accepts values of 0-1
	 * <p>Returns values of 0-1
	 * <p> Input of 0 gives out of 0
	 * <p> Input of 0.5 gives out of 0.5
	 * <p> Input of 1 gives out of 1.0
	 * 
	 */
	public static float rubberband(float in){
		// Half-cosine ease, slow at both ends and fastest in the middle: in 0 gives 0.5-0.5=0, 0.5
		// gives 0.5-0=0.5, 1 gives 0.5+0.5=1.
		return (float) (0.5 - Math.cos(in*3.14159) * 0.5);
	}
	
	/**
	 * Implementation of mod that doesn't return negatives like the default java
	 * implementation.
	 * <p>It does produce a small precision error for negative values so don't default to using this vs %.
	 */
	public static float mod(float a, float b){
		// A negative a is raised by 99999 whole periods so % sees a positive value, e.g. mod(-1,
		// 360) = 359. Values below -99999*b stay negative.
		return a >= 0? a%b : (a+b*99999)%b;
	}
	
	/**
	 * Wraps a number into the given bounds
	 * @param number
	 * @param lower
	 * @param higher
	 */
	public static float between(float number, float lower, float higher){
		// The upper bound is excluded, e.g. between(190, -180, 180) = mod(370, 360) - 180 = -170.
		return mod(number-lower, higher-lower) + lower;
	}

	/**
	 * Converts a number to a string with a given number of digits.  Padding with leading zeros
	 * as needed.
	 * 
	 * @param number
	 * @param digits
	 * @return
	 */
	public static String numberToString(int number, int digits){
		StringBuffer sb = new StringBuffer();
		// Work from the largest to smallest
		while (--digits >= 0){
			// Example: (42, 4) gives "0042". A number wider than digits puts its whole upper part
			// in the first slot, and a negative number gives all zeros.
			if (number >= Math.pow(10, digits)){
				int digit = (int) (number / Math.pow(10, digits));
				sb.append(digit);
				number -= digit * Math.pow(10, digits);
			}
			else{
				sb.append(0);
			}
		}
		return sb.toString();
	}
	static private Texture singleColor;
	

	/**
	 * 1x1 black pixel at 80% alpha with mipmaps. Each call makes a new Texture and replaces
	 * singleColor.
	 */
	public static Texture MakePixel() {
	    Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
	    p.setColor(new Color(0,0,0,0.8f));
	    p.fillRectangle(0, 0, 1, 1);
	    singleColor = new Texture(p, true);
	    p.dispose();
	    return singleColor;
	}
	public static OrthographicCamera getScreenCam(){
		if (screenCam == null){
			// Width and height must be read first, since the camera is sized from them.
			resize();
			screenCam = new OrthographicCamera(screenWidth, screenHeight);
			// Centring the camera on half the screen puts (0,0) at the bottom-left corner, so
			// coordinates map one to one to screen pixels.
			screenCam.position.set(screenWidth/2, screenHeight/2, 0);
			screenCam.update();
		}
		return screenCam;
	}
	public static void resize(){
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
	}
	public static SpriteBatch getScreenBatch(){
		if (screenBatch == null){
			screenBatch = new SpriteBatch();
			screenBatch.setProjectionMatrix(getScreenCam().combined);
		}
		return screenBatch;
	}
	
	/**
	 * The next getter call rebuilds each object from the current screen size.
	 */
	public static void resetScreenCam(){
		screenCam = null;
		screenBatch = null;
		singleColor = null;
		gameBatch = null;
	}
	public static SpriteBatch getGameBatch(Camera cam) {
		if (gameBatch == null){
			gameBatch = new SpriteBatch();
		}
		// The projection is set on every call, so the shared batch follows whichever camera was
		// passed last.
		gameBatch.setProjectionMatrix(cam.combined);
		return gameBatch;
	}
	public static SpriteBatch getGameBatch() {
		if (gameBatch == null){
			resize();
			gameBatch = new SpriteBatch();
			// This only runs on first creation. Height is 665.6 scaled by the screen ratio, e.g.
			// 800x480 gives 399.36. Later calls keep the last projection set, including one set by
			// getGameBatch(Camera).
			Camera cam = new OrthographicCamera(SpaceTrash.zoomDist*665.6f, screenHeight*665.6f/screenWidth);
			gameBatch.setProjectionMatrix(cam.combined);
			
		}
		return gameBatch;
	}
	}
