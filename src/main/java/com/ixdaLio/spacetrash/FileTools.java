/*
 * Java-serialization helpers. saveObject writes one object to a plain file path, and loadObject
 * reads one object back through Gdx.files.internal.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileTools {

	/**
	 * An IOException is printed and swallowed, so the caller gets no sign that the write failed.
	 */
	public static void saveObject(Object object, String path){
		try (FileOutputStream fileOut = new FileOutputStream(path);
				ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
			out.writeObject(object);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}    
	}
	
	/**
	 * IOException and ClassNotFoundException propagate to the caller.
	 */
	public static Object loadObject(String resourceName) throws IOException, ClassNotFoundException{
		FileHandle file = Gdx.files.internal(resourceName);
		InputStream fileIn = file.read();
		ObjectInputStream in = new ObjectInputStream(fileIn);
		Object imgDef = in.readObject();
		in.close();
		fileIn.close();
		return imgDef;
	}
	
}
