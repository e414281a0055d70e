package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Imports the skin for the app.  Could extend this to handle multiple skins
 * 
 */
public class skinLoader {
	
	/**
	 * Each call builds a new Skin, which the caller owns and must dispose.
	 */
	public static Skin loadSkin(){
		FileHandle skinFile = Gdx.files.internal("skin/ardenskin2.json");
		Skin skin = new Skin(new TextureAtlas(Gdx.files.internal("skin/ardenskin2.atlas")));
		skin.load(skinFile);
		return skin;
	}
}
