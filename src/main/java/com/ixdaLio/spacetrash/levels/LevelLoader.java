package com.ixdaLio.spacetrash.levels;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;

/**
 * Serialized list of every level. Its serialVersionUID value is the same as Level's.
 */
public class LevelLoader extends Array<Level> implements Serializable{

	/**This is the object used to save all the level data*/
	private static final long serialVersionUID = -2906309371737135947L;

	public LevelLoader(){
		//lets me extend array
	}
}
