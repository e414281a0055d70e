/*
 * Loads textures and music through one static AssetManager, created lazily on first use and
 * created anew after dispose clears the flag. Each load method queues an asset if needed and then
 * keeps updating the manager until it is ready, so every call blocks and returns a usable asset.
 * reset preloads the standard art set, choosing high or low resolution folders by hd, and walks
 * numbered frame sequences until a number has no file.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;

public class TextureKeeper implements AssetErrorListener{

	private static FileHandle handle;

	public static AssetManager manager;
	private static boolean initialised=false;
	public static boolean hd=false;
	
	public static void initialise(){
		if (!initialised){
			Gdx.app.setLogLevel(Application.LOG_ERROR);
			init();
		}
	}


	public static void init(){
		manager = new AssetManager();
		// Both loaders resolve internal files; Texture.setAssetManager hands managed textures to
		// this manager so it can reload them.
		manager.setLoader(Texture.class, new TextureLoader(
				new InternalFileHandleResolver()));
		manager.setLoader(Music.class, new MusicLoader(
				new InternalFileHandleResolver()));
		Texture.setAssetManager(manager);
		initialised=true;
	}



	public static Music internalMusic(String path) {
		initialise();
		// The path is queued only if not yet loaded; the loop then updates the manager until it is
		// ready and logs the path on each pass.
		if (!manager.isLoaded(path)) {
			manager.load(path, Music.class);
		}
			while (!manager.isLoaded(path)) {
				manager.update();
				Gdx.app.log("sys", path);
			}
		return  manager.get(path, Music.class);
	}

	public static Texture internalTexture(String path){
		initialise();
		if (!manager.isLoaded(path)){
			manager.load(path, Texture.class);
		}
		while (!manager.isLoaded(path)){
			manager.update();
			Gdx.app.log("sys", path);
		}
		return manager.get(path,Texture.class);
	}
	
	public static void removeTexture(String path){
		manager.unload(path);
	}

	@Override
	public void error( AssetDescriptor asset,  Throwable t) {
	    Gdx.app.error("AssetManagerTest", "couldn't load asset '" + asset.fileName + "'", t);
	}

	public static void reset() {
		initialise();
	    	Gdx.app.log("ssc", "reseting");
	    	Map<String, Texture> newMap= new HashMap<String, Texture>();
	    	// hd picks data/ or data/LowRes/; the skin textures load the same at either
	    	// resolution.
	    	if (hd){
	    		resetAdd("data/stars01.png",newMap);
	    		resetAdd("data/insideTexture2.png",newMap);
	    		resetAdd("data/bubble.png",newMap);
	    		resetAddFolder("data/Player/", newMap);
	    		resetAddFolder("data/Message/", newMap);
	    	}
	    	else{
	    		resetAdd("data/LowRes/stars01.png",newMap);
	    		resetAdd("data/LowRes/insideTexture2.png",newMap);
	    		resetAdd("data/LowRes/bubble.png",newMap);
	    		resetAddFolder("data/LowRes/Player/", newMap);
	    		resetAddFolder("data/LowRes/Message/", newMap);
	    	}
	    	resetAdd("skin/orbitronmid.png",newMap);
	    	resetAdd("skin/mainskin.png",newMap);
	    	resetAdd("skin/orbitronmid.png",newMap);
	   	}

	private static void resetAddFolder(String string, Map<String, Texture> newMap) {
		int i=0;
		// Frames are named by Utils.numberToString(i, 4) from 0 upward; the first missing index
		// ends the scan, so a gap hides any later frames.
		handle=Gdx.files.internal(string+Utils.numberToString(i, 4)+".png");
		while (handle.exists()){
			resetAdd((string+Utils.numberToString(i, 4)+".png"),newMap);
			i++;
			handle=Gdx.files.internal(string+Utils.numberToString(i, 4)+".png");
		}
	}

	private static void resetAdd(String string, Map<String, Texture> newMap) {
		Gdx.app.log("AAA", string);
		internalTexture(string);
	}

	public static void dispose() {
		// Only clears the flag, so the next initialise builds a new manager.
		initialised=false;
		
	}
}
