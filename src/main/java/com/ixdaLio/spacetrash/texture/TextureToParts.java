/*
 * Top of the hierarchy: a list of textures, starting with one empty texture entry selected.
 */
package com.ixdaLio.spacetrash.texture;

import java.io.Serializable;

public	class TextureToParts extends PartHeirarchy<Txtr> implements Serializable{
	private static final long serialVersionUID = 1746220708676144488L;
	
	public TextureToParts(){
		addAtCurrent();
	}

	@Override
	public Txtr create() {
		return new Txtr();
	}
}
