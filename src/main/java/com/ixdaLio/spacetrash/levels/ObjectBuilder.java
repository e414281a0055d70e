package com.ixdaLio.spacetrash.levels;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class ObjectBuilder implements Serializable {
	
	/**This object holds all the information needed to build an object.*/
	private static final long serialVersionUID = -9058984307504555847L;

	public Vector3 position;
	
	public int imageTexture; //The number of the texture.  0 is the first texture
	public int imageIndex;
	
	public boolean dynamic;
	public boolean solid;
	public float restitution;
	
	/**
	 * Package-private, so code outside this package creates objects through Level.addObject.
	 */
	ObjectBuilder(Vector3 _position, int _texture, int _imageIndex,
					boolean _isDynamic, boolean _isSolid, float _restitution){
		position = _position;
		imageTexture = _texture;
		imageIndex = _imageIndex;
		dynamic = _isDynamic;
		solid = _isSolid;
		restitution = _restitution;
	}
	
	/** sets the position of the object */
	public void setPosition(float x, float y, float z){
		// A new vector is assigned, so the Vector3 passed in at construction is left untouched.
		position = new Vector3(x, y, z);
	}
}
