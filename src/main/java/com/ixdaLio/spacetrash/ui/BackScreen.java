/*
 * Confirmation screen offering QUIT and CANCEL buttons, stacked in a stage-sized table below an
 * empty scroll pane. QUIT plays the click sound and forwards to the host platform's backButton
 * when a platform is set. CANCEL returns to the screen passed in as optionScreen.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class BackScreen extends AbstractScreen {
	private Table table;
	private AbstractScreen optionScreen;

	public BackScreen(Main game, AbstractScreen optionScreen) {
		super(game, optionScreen);
		// Kept here so the CANCEL listener can switch back to it.
		this.optionScreen = optionScreen;
	}

	@Override
	protected void load() {
		super.load();
		Skin skin = super.getSkin();
		table = new Table(skin);
		table.setWidth(stage.getWidth());
		table.setHeight(stage.getHeight());
		stage.addActor(table);


		ScrollPane scrollPane = new ScrollPane(null, skin);
		table.add(scrollPane).row();

		TextButton button;

		button = new TextButton("QUIT", skin);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// Without a host platform, QUIT only plays the click.
				if (game.platform != null) {
					game.platform.backButton();
				}
			}
		});
		table.add(button).width(200).pad(10).row();

		button = new TextButton("CANCEL", skin);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				game.setScreen(optionScreen);
			}
		});
		table.add(button).width(200).pad(10);

	}

	@Override
	protected void backButton() {
		game.soundPlayer.click();
		// The device back key goes to st, not to optionScreen.
		game.setScreen(st);
		
	}

}
