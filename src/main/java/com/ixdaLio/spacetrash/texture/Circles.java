package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class Circles extends PartHeirarchy<Vector3> implements Serializable{
	
	/**This class holds individual circles as Vector3s.  Vector3.z holds
	 * the diameter of the circle. */
	private static final long serialVersionUID = 3716443142881259857L;

	
	/**
	 * A new circle starts at the origin with diameter 0, since z holds the diameter.
	 */
	public Vector3 create() {
		return new Vector3(0,0,0);
	}
}
