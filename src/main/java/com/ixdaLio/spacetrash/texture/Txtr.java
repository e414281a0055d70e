/*
 * A texture entry holding a list of parts, starting with one default part selected. The Texture is
 * transient, so it is null after deserialization until loadImage sets it.
 */
package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.graphics.Texture;

import java.io.Serializable;

public	class Txtr extends PartHeirarchy<Part> implements Serializable {
		private static final long serialVersionUID = 6128328360705689259L;
		transient Texture texture;
		
		public Txtr() {
			addAtCurrent();
		}
		
		public void loadImage(Texture tex){
			this.texture = tex;
		}
		
		public Texture getTexture(){
			return texture;
		}

		@Override
		public Part create() {
			return new Part();
		}	
	}
