package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixdaLio.spacetrash.SpaceTrash;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds a list of sprites and steps through them as an animation.
 *
 */
public class MultiSprite{
	
	private float index = 0;
	private float jumpAt = 0, jumpToStart = 0, jumpToEnd = 0;
	private ArrayList<Sprite> textures = new ArrayList<Sprite>();
	
	public MultiSprite(){}
	
	public MultiSprite(Sprite texture){
		addTexture(texture);
	}
	
	/**set the values for the next animation to start at*/
	public void setNextAnim(int startAt, int jumpTo, int end){
		jumpAt = startAt;
		jumpToStart = jumpTo;
		jumpToEnd = end;
	}
	
	/**increase index by 1 time step
	 * @return set of indexes to animate in this time chunk - automatically adjusts 
	 * for a paused game by adjusting time chunk*/
	public Set<Integer> incIndex(){
		Set<Integer> frames = new TreeSet<Integer>();
		int startIndex = (int)index;
		// Each call advances stepSize*30 frames, e.g. a stepSize of 1/60 gives half a frame per
		// call.
		index += SpaceTrash.stepSize * 120 * .25f;
		int endIndex = (int)index;
		// Past jumpAt, index lands on jumpToStart and jumpToEnd becomes the next jump point. The
		// frames then run from startIndex up to that new point, plus the landing frame.
		if (index > jumpAt){
			index = jumpToStart;
			jumpAt = jumpToEnd;
			endIndex = (int)jumpAt;
			frames.add((int)index);
		}
		// TreeSet returns each frame once, in ascending order.
		for(int i = startIndex; i <= endIndex; i++){
			frames.add(i);
		}
		return frames;
	}
	
	
	public int max(){
		return textures.size();
	}
	public MultiSprite(FileHandle file){
		this(new Sprite(new Texture(file)));
	}
	
	public MultiSprite(Texture tex){
		this(new Sprite(tex));
	}
	
	public void addTexture(Sprite texture){
		textures.add(texture);
		// Each added texture extends the loop to cover every frame, then jump back to jumpToStart.
		jumpAt = textures.size()-1;
		jumpToEnd = jumpAt;
	}
	
	public Sprite get(){
		// The fractional index is truncated to the current frame.
		return textures.get((int)index);
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public float getIndex(){
		return index;
	}

	public void addTexture(Texture tex, float characterWidth, float characterHeight) {
		// Nearest filtering keeps pixel edges sharp when the sprite is scaled.
		tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		Sprite s = new Sprite(tex);
		s.setSize(characterWidth, characterHeight);
		addTexture(s);
		
	}
}
