package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Blanks the display for one frame, then hands off to the game screen for level.
 */
public class LoadingScreen extends AbstractScreen {
	private boolean change=false;
	int level;

	public LoadingScreen(Main game, int level) {
		super(game, null);
		this.level = level;
	}

	public void render(float delta) {
		super.render(delta);

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// switch to the game only after one cleared frame has been shown
		if (change) {
			game.setScreen(game.getGameScreen(level));
		}
		change = true;

	}
}
