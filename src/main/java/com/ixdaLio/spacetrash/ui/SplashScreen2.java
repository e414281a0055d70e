/*
 * Shows a full-height banner centred across the width of a cleared stage, then hands over to the
 * menu screen when its action sequence finishes. show() loads the texture, asks setActions() for
 * the sequence, places one Image and attaches the sequence to it, passing progress labels to
 * SpaceTrash.time along the way. setActions() is protected, so a subclass can change the timing
 * and keep the same layout. dispose() releases the texture made in show().
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.ixdaLio.spacetrash.SpaceTrash;

public class SplashScreen2 extends AbstractScreen {
	protected Texture splashTexture;
	protected SequenceAction actions;
	protected Image splashImage;

	public SplashScreen2(Main game) {
		super(game,null);
	}

	@Override
	public void show() {
		super.show();
		SpaceTrash.time("SplashScreen2");

		splashTexture = new Texture("data/banner04.png");
		SpaceTrash.time("SplashScreen2 loaded texture");
		splashTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		actions=setActions();

		stage.clear();
		TextureRegion splashRegion = new TextureRegion(splashTexture, 0, 0,
				splashTexture.getWidth(), splashTexture.getHeight());
		splashImage = new Image(new TextureRegionDrawable(splashRegion), Scaling.stretch, Align.bottomLeft);
		// Width keeps the texture's aspect ratio at full stage height; e.g. a 1000x500 texture on
		// a 480-high stage is 960 wide.
		splashImage.setWidth(stage.getHeight() * splashTexture.getWidth()
				/ splashTexture.getHeight());
		splashImage.setHeight(stage.getHeight());
		// The same width is recomputed to centre the image: on an 800-wide stage x = (800 - 960) /
		// 2 = -80, so the overflow lies equally past both edges.
		splashImage.setX((stage.getWidth() - stage.getHeight() * splashTexture.getWidth()
				/ splashTexture.getHeight()) / 2);
		splashImage.setY(0);
		// Starts transparent; the zero-length fadeIn in setActions() makes it fully visible at
		// once.
		splashImage.getColor().a = 0;
		splashImage.addAction(actions);
		stage.addActor(splashImage);

		SpaceTrash.time("endSplashScreen");
	}

	protected SequenceAction setActions() {
		// Zero delay and a zero-length fade mean no timed wait before the run step, so the menu
		// switch follows with no visible hold.
		SequenceAction ret= Actions.sequence(Actions.delay(0), Actions.fadeIn(0f));
		ret.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				game.setScreen(game.getMenuScreen());
				// Sets the disposed flag after the menu screen is set.
				disposed = true;
			}
		}));
		return ret;
	}

	@Override
	public void dispose() {
		super.dispose();
		splashTexture.dispose();
	}
}
