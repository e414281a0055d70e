/*
 * Skin-styled button that draws a texture region over its background, centered and nudged 2 pixels
 * left.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ImageButtonC extends Button {
	private TextureRegion reg;
	private int offsetX;
	private int offsetY;

	public ImageButtonC(Skin skin, TextureRegion region, int offsetX, int offsetY) {
		super(skin);
		reg = region;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	@Override
	public void draw(Batch batch,float parentAlpha ){
		super.draw(batch, parentAlpha);
		// Recomputed every frame from the current size, so the constructor offsets are
		// overwritten; a 100x60 button with a 52x42 region gets offsets 22 and 9.
		offsetX=(int) ((this.getWidth()-reg.getRegionWidth())/2f)-2;
		offsetY=(int) ((this.getHeight()-reg.getRegionHeight())/2f);
		batch.draw(reg, this.getX()+offsetX, this.getY()+offsetY);
	}

}
