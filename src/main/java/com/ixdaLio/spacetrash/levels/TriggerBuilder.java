/*
 * Serializable trigger record with no fields, held in a level's trigger array.
 */
package com.ixdaLio.spacetrash.levels;

import java.io.Serializable;

public class TriggerBuilder implements Serializable{
	
	private static final long serialVersionUID = 5859204342804494157L;
}
