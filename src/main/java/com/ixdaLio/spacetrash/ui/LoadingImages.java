/*
 * Loading screen that advances the TextureKeeper queue once per frame and draws arrows showing how
 * much of it has finished. When nothing is queued, it switches to nextScreen and sets the static
 * disposed flag, which makes the next instance reset TextureKeeper.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.ixdaLio.spacetrash.TextureKeeper;

public class LoadingImages extends SplashScreen2 {

	private OrthographicCamera screenCam;
	private int screenHeight;
	private int screenWidth;
	private Screen nextScreen;
	private SpriteBatch screenBatch;
	private float startSize;
	private TextureRegion arrow;

	public LoadingImages(Main game, Screen nextScreen) {
		super(game);
		this.nextScreen = nextScreen;
		this.screenBatch = new SpriteBatch();
		if (SplashScreen2.disposed) {
			TextureKeeper.reset();
		}
		// The queue length at construction is the full mark for the progress bar.
		startSize = TextureKeeper.manager.getQueuedAssets();
		arrow = new TextureRegion(fontTexture, 26, 314, 27, 34);
	}

	@Override
	protected SequenceAction setActions() {
		return Actions.sequence(Actions.delay(0f), Actions.fadeIn(0f));
	}

	@Override
	public void draw(float deltaTime) {
		super.draw(deltaTime);
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// Rebuilt every frame from the window size, so the arrows are placed in pixels from the
		// bottom left.
		screenCam = new OrthographicCamera(screenWidth, screenHeight);
		screenCam.position.set(screenWidth / 2, screenHeight / 2, 0f);
		screenCam.update();
		screenBatch.setProjectionMatrix(screenCam.combined);

		screenBatch.begin();

		// progress bar: up to 32 arrows across the top, one per loaded fraction
		for (int i = 0; i < 32f
				* ((startSize - TextureKeeper.manager.getQueuedAssets()) / startSize); i++) {
			screenBatch.draw(arrow, i * screenWidth / 32, screenHeight - 50);
		}
		screenBatch.end();

		TextureKeeper.manager.update();
		if (TextureKeeper.manager.getQueuedAssets() == 0) {
			game.setScreen(nextScreen);
			SplashScreen2.disposed = true;
		}

	}

}
