/*
 * Serializable joint record with no fields, held in a level's joint array.
 */
package com.ixdaLio.spacetrash.levels;

import java.io.Serializable;

public class JointBuilder implements Serializable {

	private static final long serialVersionUID = 8685936091527336218L;	
	
}
