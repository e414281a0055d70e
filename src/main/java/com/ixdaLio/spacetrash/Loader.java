/*
 * Loads the serialized part definitions from data/genstream.ser and attaches textures chosen by
 * level and resolution. loadNames builds four texture paths, under data/ or data/LowRes/ depending
 * on TextureKeeper.hd. loadParts then deserializes a TextureToParts and loads the i-th path into
 * part i, so the order of the names is the order of the parts. On read errors it logs and returns
 * whatever imgDef holds.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;
import com.ixdaLio.spacetrash.texture.TextureToParts;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class Loader{

	public static ArrayList<String> loadNames;

	public static void loadNames(int level){
		loadNames = new ArrayList<String>();
		if(TextureKeeper.hd){
			loadNames.add("data/squarelow.png");
			// Integer division shares plating images: levels 0 to 3 use plating0 and levels 4 to 7
			// use plating1.
			loadNames.add("data/plating"+level/4+".png");
			loadNames.add("data/insideTexture2.png");
			loadNames.add("data/Level/"+Utils.numberToString(level, 4)+".png");
		}else{
			loadNames.add("data/LowRes/squarelow.png");
			loadNames.add("data/LowRes/plating"+level/4+".png");
			loadNames.add("data/LowRes/insideTexture2.png");
			loadNames.add("data/LowRes/Level/"+Utils.numberToString(level, 4)+".png");
		}
	}	
	private static final long serialVersionUID = -8803376810826833285L;

	public static TextureToParts loadParts(int level){
		loadNames(level);
		// This empty instance is returned if deserialization fails.
		TextureToParts imgDef = new TextureToParts();
		InputStream fileIn = Gdx.files.internal("data/genstream.ser").read();
		try {
			ObjectInputStream in = new ObjectInputStream(fileIn);
			try {
				imgDef = (TextureToParts) in.readObject();
				int i = 0;
				for(String j: Loader.loadNames){
					// Part indexes 0 to 3 must exist in the deserialized object.
					imgDef.get(i++).loadImage(TextureKeeper.internalTexture(j));
				}
				in.close();
				fileIn.close();
			} catch (ClassNotFoundException e) {
				Gdx.app.log("error message", e.getMessage());
			} catch(IOException e){
				Gdx.app.log("IO", e.getMessage());
			}
		} catch (IOException e) {
			Gdx.app.log("error message", e.getMessage());
		} finally {
			// Runs on every path, closing the stream even after a logged error.
			StreamUtils.closeQuietly(fileIn);
		}
		return imgDef;
	}

}
