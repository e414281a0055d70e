/*
 * A part is a cursor list of polygons plus a set of circles and a pixel rectangle (leftTop,
 * widthHeight) within a texture. A new part starts with one empty polygon selected and a 64x64
 * rectangle at the origin. The sprite is transient, so it is null after deserialization until
 * setSprite is called.
 */
package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import java.io.Serializable;

public	class Part extends PartHeirarchy<Poly> implements Serializable {
		private static final long serialVersionUID = 892548377492216173L;
		transient Sprite image;
		private Circles circles;
		private Vector2 leftTop;
		private Vector2 widthHeight;
		public Part() {
			addAtCurrent();
			
			leftTop = new Vector2(0, 0);
			widthHeight = new Vector2(64, 64);
			
			circles = new Circles();
		}
		
		public void setSprite(Texture texture) {
			image = new Sprite(texture, 0, 0, texture.getWidth(), texture.getHeight());
		}
		
		public void setSprite(Sprite sprite) {
			image = sprite;
		}

		@Override
		public Poly create() {
			return new Poly();
		}
		
		public Circles getCircles(){
			return circles;
		}
		public void setLeftTop(Vector2 leftTop) {
			this.leftTop = leftTop;
		}

		public Vector2 getLeftTop() {
			return leftTop;
		}

		public void setWidthHeight(Vector2 widthHeight) {
			this.widthHeight = widthHeight;
		}

		public Vector2 getWidthHeight() {
			return widthHeight;
		}
		/**
		 * The copy shares the same leftTop and widthHeight vector objects and the same sprite as
		 * the source, and starts with one empty polygon and no circles.
		 */
		public Part duplicate(){
			Part dup = new Part();
			dup.setLeftTop(getLeftTop());
			dup.setWidthHeight(getWidthHeight());
			dup.setSprite(image);
			//TODO: should duplicate all the polygon shape info as well
			return dup;
		}
	}
