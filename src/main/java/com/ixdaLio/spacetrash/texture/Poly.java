/*
 * A polygon as a cursor list of pixel-space vertices; each new vertex starts at the origin.
 */
package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.math.Vector2;

import java.io.Serializable;

public class Poly extends PartHeirarchy<Vector2> implements Serializable {
	
	
	private static final long serialVersionUID = -340375964361874439L;
	
	
	public Poly(){}

	public Vector2 create() {
		return new Vector2(0,0);
	}
	
}
