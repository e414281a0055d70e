/*
 * Draws an animated sprite with no physics body at a position and angle, plus an optional rotated
 * offset, skipping it when outside the camera frustum. Frames enter a MultiSprite through
 * setSprite, addSprite or addAnim. Each addition resets the size, which recomputes the
 * half-diagonal and corner angle that draw uses to place the sprite's bottom-left corner, so
 * rotation happens about the position. stepAnimation advances the frame; draw then places,
 * rotates, sizes and draws the current frame with the stored transparency.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.ixdaLio.spacetrash.texture.MultiSprite;

public class NonPhysicalObject {

	private static final long serialVersionUID = 3815844139393775195L;

	//************** FIELDS ***********************************
	public static int drawCount = 0;
	public MultiSprite sprite;
	public boolean visible = true;
	private int frameIndex;
	private Vector2 position;
	private float width;
	private float height;
	private float angle;
	private Vector2 offset = new Vector2(0,0);
	private Vector2 offsetTemp = new Vector2();
	private float transparency = 1;
	private Vector3 cullVector;
	private FileHandle handle;
	private float angleDegrees;
	private float diagonal;
	private float correctAngle;

	public NonPhysicalObject(){
		// setSize only stores numbers, so calling it before the sprite exists is fine.
		setSize(1,1);
		sprite = new MultiSprite();
		setPosition(new Vector2(0,0),0);
		cullVector = new Vector3(0,0,0);
	}

	//********************* Image Loading ***********************

	/**
	 * sets the sprite to a region of the texture (halved when not in hd)
	 * @param tex texture to take the region from
	 * @param uv top left corner of the region
	 * @param widthHeight size of the region
	 */
	public void setSprite(Texture tex, Vector2 uv, Vector2 widthHeight){
		// Nearest filtering keeps texels sharp when scaled.
		tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		if(TextureKeeper.hd){
			sprite = new MultiSprite(new Sprite(tex,(int)uv.x,(int)uv.y,(int)widthHeight.x,(int)widthHeight.y));
			setSize(widthHeight.x*0.01f,widthHeight.y*0.01f);
		}else{
			// Low-resolution textures are half size, so the region is halved while the world size
			// still uses the full-resolution pixels, keeping objects equally large at both
			// resolutions.
			sprite = new MultiSprite(new Sprite(tex,(int)(uv.x/2),(int)(uv.y/2),(int)(widthHeight.x/2),(int)(widthHeight.y/2)));
			// 0.01 units per pixel: a 200 by 100 region becomes 2 by 1 units.
			setSize(widthHeight.x*0.01f,widthHeight.y*0.01f);
		}
	}

	public void addSprite(Texture tex){
		// Uses the whole texture as one frame and sizes the object from it, so the last frame
		// added decides the size.
		sprite.addTexture(new Sprite(tex,0,0,tex.getWidth(),tex.getHeight()));
		setSize(tex.getWidth()*0.01f,tex.getHeight()*0.01f);
	}

	public void addSprite(Sprite s, float width, float height) {
		sprite.addTexture(s);
		setSize(width,height);
	}

	public void addSprite(Sprite s){
		sprite.addTexture(s);
		setSize(s.getWidth()*0.01f,s.getHeight()*0.01f);
	}    

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		// Half the diagonal is the distance from the centre to a corner: a 2 by 2 object gives
		// about 1.414.
		diagonal = (float)Math.sqrt(width*width+height*height)/2;
		// Adding a quarter turn to atan2(width, height) gives the angle offset so that
		// diagonal*cos/sin(angle - correctAngle) points at the bottom-left corner; for 2 by 2 at
		// angle 0 this is (-1, -1).
		correctAngle = (float)(Math.atan2(width,height)+Math.PI/2);
	}

	//**************** GETTERS + SETTERS ********************
	/**
	 * increases the frame number of the animation
	 */
	public void stepAnimation() {
		sprite.incIndex();
	}

	/**
	 * draws the image roughly centered at position + offset, rotated by the angle, if it is visible and inside the camera frustum
	 * @param levelBatch batch to draw with
	 * @param cam camera used for culling
	 */
	public void draw(SpriteBatch levelBatch, Camera cam) {
		if(visible){
			cullVector.set(getPosition().x,getPosition().y, 0);
			// The width is used as the culling sphere's radius around the position.
			if(cam.frustum.sphereInFrustum(cullVector, getWidth())){		
				// A static tally across all instances of sprites actually drawn; nothing here
				// resets it.
				drawCount++;
				sprite.get().setRotation(0);
				sprite.get().setPosition(0, 0);
				sprite.get().setPosition(getPosition().x
						+(float)(diagonal*Math.cos(getAngle()-correctAngle)),
						getPosition().y+(float)(diagonal*Math.sin(getAngle()-correctAngle)));
				// A scratch copy is rotated so the stored offset is not rotated again on every
				// draw.
				offsetTemp.set(offset);
				angleDegrees = (float)(getAngle()*180/Math.PI);
				offsetTemp.rotate(angleDegrees);
				sprite.get().translate(offsetTemp.x, offsetTemp.y);
				// Origin (0,0) makes the sprite rotate about the corner just placed, which keeps
				// its centre on the position.
				sprite.get().setOrigin(0,0);
				sprite.get().setRotation(angleDegrees);
				sprite.get().setSize(getWidth(), getHeight());
				sprite.get().draw(levelBatch, transparency);
			}
		}
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 position, float angle) {
		// Keeps the caller's vector itself, so later changes to that vector move the object.
		this.position = position;
		this.angle = angle;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getAngle() {
		return angle;
	}

	public Vector2 getOffset() {
		return offset;
	}

	public void setOffset(Vector2 offset) {
		this.offset = offset;
	}

	public void addAnim(String dir, float width, float height) {
		frameIndex = 0;
		// Probes frames named by Utils.numberToString(index, 4) in order until one is missing;
		// frameIndex ends equal to the number of frames found.
		handle = Gdx.files.internal(dir + Utils.numberToString(frameIndex, 4)+".png");
		while(handle.exists()){
			// Every frame gets the same explicit size rather than one derived from its pixels.
			addSprite(new Sprite(TextureKeeper.internalTexture(dir+ Utils.numberToString(frameIndex, 4)+".png")),width,height);
			frameIndex++;
			handle = Gdx.files.internal(dir + Utils.numberToString(frameIndex, 4)+".png");
		}

		// frameIndex-1 is the index of the last frame loaded.
		sprite.setNextAnim(frameIndex-1, 0, frameIndex-1);		
	}

	public void addAnim(String dir) {
		frameIndex = 0;
		handle = Gdx.files.internal(dir + Utils.numberToString(frameIndex, 4)+".png");
		while(handle.exists()){
			// Each frame resets the size from its own pixels, so the last frame's dimensions win.
			addSprite(new Sprite(TextureKeeper.internalTexture(dir+ Utils.numberToString(frameIndex, 4)+".png")));
			frameIndex++;
			handle = Gdx.files.internal(dir + Utils.numberToString(frameIndex, 4)+".png");
		}

		sprite.setNextAnim(frameIndex-1, 0, frameIndex-1);
	}


	public void setTransparency(float t) {
		transparency = t;
		// Only negative values are clamped; values above 1 are passed to the sprite unchanged.
		if(transparency < 0) transparency = 0;
	}
}
