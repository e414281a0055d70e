/*
 * Wraps the player's animated image and keeps a cached Sprite of its current frame. The
 * constructor loads a two-by-two animation from a high- or low-resolution folder, chosen by
 * TextureKeeper.hd. Each getSprite call advances the animation and plays footstep, landing or
 * slide sounds for the indices in the set that incIndex returns. setNextAnim queues a jump within
 * the animation, but only while the SpaceTrash instance allows resets.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Set;

public class PlayerSpriteManager {
	private Sprite characterSprite;
	private NonPhysicalObject image;
	private SoundPlayer soundPlayer;
	
	public boolean right = true;
	
	public PlayerSpriteManager(SoundPlayer soundPlayer, NonPhysicalObject image) {
		this.image = image;
		if(TextureKeeper.hd)
			image.addAnim("data/Player/",  2, 2);
		else
			image.addAnim("data/LowRes/Player/",  2, 2);
		// Cached here so that flip() has a sprite to act on before the first getSprite call.
		characterSprite = image.sprite.get();
		this.soundPlayer = soundPlayer;
	}

	public void flip(){
		// Flips only the cached sprite; getSprite replaces the cache with image.sprite.get(), so
		// whether a flip lasts depends on the object that call returns.
		characterSprite.flip(true, false);
	}
	
	public void setRight(boolean right){
		this.right = right;
	}
	public int index = 0;
	public int jumpAt = 0;
	public int jumpToStart = 0;
	public int jumpToEnd = 0;
	public Sprite getSprite(){
		Set<Integer> fs = image.sprite.incIndex();
		Gdx.app.log("Anim", fs.toString());
		// Index 7 or 74 gives footstep(true), and 3, 14, 78 or 80 gives footstep(false); a single
		// call can play several sounds if incIndex reports more than one index.
		if(fs.contains(7) || fs.contains(74))
			soundPlayer.footstep(true);
		if(fs.contains(3) || fs.contains(14) || fs.contains(78) || fs.contains(80))
			soundPlayer.footstep(false);
		if(fs.contains(60) || fs.contains(66))
			soundPlayer.land();
		if(fs.contains(23))
			soundPlayer.slide();
		characterSprite = image.sprite.get();

		return characterSprite;
	}
	
	public void setNextAnim(SpaceTrash st, int start, int jumpAt, int jumpToStart, int jumpToEnd){
		if(st.canReset){
			// The current index is set before the jump parameters are passed on; when canReset is
			// false the whole request is silently dropped.
			image.sprite.setIndex(start);
			image.sprite.setNextAnim(jumpAt, jumpToStart, jumpToEnd);
			Gdx.app.log("Anim", "start "+start+",jumpAt "+jumpAt+",jumpAtStart "+jumpToStart+",jumpAtEnd "+jumpToEnd);
		}
	}
}
