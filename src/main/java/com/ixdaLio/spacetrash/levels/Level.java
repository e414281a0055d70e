package com.ixdaLio.spacetrash.levels;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.io.Serializable;

/**
 * Root object of saved level data. Changing serialVersionUID makes earlier saves unreadable.
 */
public class Level implements Serializable{
	
	/**This is the main class used when saving and loading level data in space trash*/
	private static final long serialVersionUID = -2906309371737135947L;

	//These arrays are built up from the builder classes
	private Array<ObjectBuilder> objects;
	private Array<ParticleBuilder> particles;
	private Array<JointBuilder> joints;
	private Array<TriggerBuilder> triggers;
	
	/**
	 * All four arrays start empty, so adds and loops never meet null.
	 */
	public Level(){
		objects = new Array<ObjectBuilder>();
		particles = new Array<ParticleBuilder>();
		joints = new Array<JointBuilder>();
		triggers = new Array<TriggerBuilder>();
	}
	
	/**This method instances a new ObjectBuilder that can be added to the array list of level
	 * object builders.
	 * 
	 * @param position place object is created
	 * @param texture texture index of the texture
	 * @imageIndex index of the image within the texture
	 * @isDynamic controls dynamic vs static
	 * @isSolid controls solid vs non-solid
	 * @restitution value from 0 to 1 of how bouncy the object is
	 */
	public ObjectBuilder addObject(Vector3 position, int texture, int imageIndex,
									boolean isDynamic, boolean isSolid, float restitution){
		// The position vector is stored as passed, not copied. Changing it afterwards moves the
		// object too.
		ObjectBuilder newObject = new ObjectBuilder(position, texture, imageIndex, isDynamic, isSolid, restitution);
		objects.add(newObject);
		return newObject;
	}	
}
