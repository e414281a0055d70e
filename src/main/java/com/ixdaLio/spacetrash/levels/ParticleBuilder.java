/*
 * Serializable particle record with no fields, held in a level's particle array.
 */
package com.ixdaLio.spacetrash.levels;

import java.io.Serializable;

public class ParticleBuilder implements Serializable {
	
	private static final long serialVersionUID = -3073489825721623282L;
	
	
}
