/*
 * Shows a full-width splash image that fades in, holds, fades out and then switches the game to
 * the menu screen. show() loads the texture, builds an action sequence whose last step changes
 * screens, and attaches it to one Image placed on a cleared stage. dispose() releases the texture
 * made in show(), so show() has to run first.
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

public class SplashScreen1 extends AbstractScreen {
	protected Texture splashTexture;
	protected SequenceAction actions;

	public SplashScreen1(Main game) {
		super(game,null);
	}

	@Override
	public void show() {
		super.show();

		splashTexture = new Texture("data/SplashScreen1.png");
		splashTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The timeline is 1 s hidden, 0.75 s fade in, 1.75 s fully shown and 0.75 s fade out; the
		// run step is appended last, so the screen changes only after the fade-out ends.
		actions = Actions.sequence(Actions.delay(1), Actions.fadeIn(0.75f), Actions.delay(1.75f),
				Actions.fadeOut(0.75f));
		actions.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				game.setScreen(game.getMenuScreen());
				// Sets the disposed flag once the menu screen has been set.
				disposed = true;
			}
		}));

		stage.clear();
		TextureRegion splashRegion = new TextureRegion(splashTexture, 0, 0,
				splashTexture.getWidth(), splashTexture.getHeight());
		Image splashImage = new Image(new TextureRegionDrawable(splashRegion), Scaling.stretch, Align.bottomLeft);
		splashImage.setWidth(stage.getWidth());
		// Height keeps the texture's aspect ratio at full stage width; e.g. a 1024x512 texture on
		// an 800-wide stage gives 400.
		splashImage.setHeight(stage.getWidth() * splashTexture.getHeight()
				/ splashTexture.getWidth());
		splashImage.setX(0);
		// Offset is half of stage height minus stage width; e.g. 480 and 800 give -160.
		splashImage.setY((stage.getHeight() - stage.getWidth()) / 2);
		// Alpha starts at 0, so the image stays invisible through the first delay until fadeIn
		// raises it.
		splashImage.getColor().a = 0;
		splashImage.addAction(actions);
		stage.addActor(splashImage);
	}

	@Override
	public void dispose() {
		super.dispose();
		splashTexture.dispose();
	}
}
