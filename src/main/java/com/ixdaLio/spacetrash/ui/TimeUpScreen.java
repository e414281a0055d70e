/*
 * Builds a stage-sized menu that either returns to the SpaceTrash screen given to the constructor
 * and resets it, or goes to the level pick screen. show() builds the table and both buttons again
 * each time it runs. The restart button and the back key share one path: soundPlayer.click(),
 * setScreen(st), then st.reset().
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ixdaLio.spacetrash.SpaceTrash;

public class TimeUpScreen extends AbstractScreen {
	protected ImageButtonC resumeButton;
	protected Table table;

	public TimeUpScreen(Main game,SpaceTrash st) {
		super(game,st);
	}

	@Override
	public void show() {
		super.show();
		Skin skin = super.getSkin();

		table = new Table(skin);
		table.setWidth(stage.getWidth());
		table.setHeight(stage.getHeight());
		stage.addActor(table);


		// An empty ScrollPane takes the first row, above the buttons.
		ScrollPane zeroScrollPane = new ScrollPane(null, skin);
		table.add(zeroScrollPane).row();

		// Restart button:
		ImageButtonC restartButton = new ImageButtonC(skin, new TextureRegion(
				super.fontTexture, 386, 197, 48, 42), 32, 15);
		restartButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// The screen is switched to st before reset(), the same order backButton uses.
				game.setScreen(st);
				st.reset();
			}
		});
		// The restart cell is 100x60 with 10 padding and ends its row, so the 200-wide menu button
		// sits below it.
		table.add(restartButton).size(100, 60).pad(10).row();

		// Main menu button:
		TextButton mainmenuButton = new TextButton("MAIN MENU", skin);
		mainmenuButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// The MAIN MENU button leads to the level pick screen, not getMenuScreen().
				game.setScreen(game.getLevelPickScreen(game));
			}
		});
		table.add(mainmenuButton).width(200).pad(10);

	}
	/**
	 * The back key does the same as the restart button.
	 */
	@Override
	protected void backButton() {
		game.soundPlayer.click();
		game.setScreen(st);
		st.reset();
	}

}
