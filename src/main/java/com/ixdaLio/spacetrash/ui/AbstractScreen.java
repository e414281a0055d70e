package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.ixdaLio.spacetrash.TextureKeeper;
import com.ixdaLio.spacetrash.Utils;
import com.ixdaLio.spacetrash.texture.skinLoader;

/**
 * Base of every screen. The stage is the input processor that Main sets: Escape and the back key
 * go to backButton(), touches go on to touchDown, touchDragged and touchUp. load() runs once
 * before the first show and onResume() on every show.
 */
public abstract class AbstractScreen implements Screen {
	public Main game;
	protected AbstractScreen st;
	protected Stage stage;
	protected boolean stars;
	protected Texture fontTexture;
	protected static boolean disposed;
	private static Skin skin;
	private boolean loaded;

	public AbstractScreen(Main game, AbstractScreen st) {
		this.game = game;
		this.st = st;
		fontTexture = TextureKeeper.internalTexture("skin/orbitronmid.png");
		stage = new Stage(new ScreenViewport()) {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
					backButton();
					return true;
				}
				return super.keyDown(keycode);
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				return super.touchDown(x, y, pointer, button)
						| AbstractScreen.this.touchDown(x, y, pointer, button);
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				return super.touchDragged(x, y, pointer)
						| AbstractScreen.this.touchDragged(x, y, pointer);
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				return super.touchUp(x, y, pointer, button)
						| AbstractScreen.this.touchUp(x, y, pointer, button);
			}
		};
	}

	/**
	 * Every screen shares one skin; a new one is made on each call.
	 */
	public static void resetSkin() {
		skin = skinLoader.loadSkin();
	}

	protected Skin getSkin() {
		if (skin == null) {
			resetSkin();
		}
		return skin;
	}

	protected BitmapFont getFont() {
		return getSkin().getFont("default-font");
	}

	/**
	 * Builds the screen's widgets; subclasses call super.load() first.
	 */
	protected void load() {
		loaded = true;
	}

	/**
	 * Clears the screen, draws the star background when stars is set, then the stage.
	 */
	public void draw(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (stars) {
			SpriteBatch batch = Utils.getScreenBatch();
			batch.begin();
			batch.draw(TextureKeeper.internalTexture("data/LowRes/stars01.png"), 0, 0,
					Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			batch.end();
		}
		stage.act(delta);
		stage.draw();
	}

	protected void backButton() {
	}

	public void reset() {
	}

	public void onResume() {
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public void render(float delta) {
		draw(delta);
	}

	@Override
	public void show() {
		if (!loaded) {
			load();
		}
		onResume();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
