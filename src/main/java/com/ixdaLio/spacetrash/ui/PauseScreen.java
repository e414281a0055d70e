/*
 * Shows the pause menu over a running SpaceTrash session: a volume slider, a vibration checkbox,
 * resume and restart image buttons, and a MAIN MENU button. Its widgets are built in show() rather
 * than load(), so they are created when the screen becomes current. Resume and restart both hand
 * control back to the session, and restart also resets it. The back key opens a BackScreen given
 * this screen, and pause() forwards to the session.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ixdaLio.spacetrash.SpaceTrash;

public class PauseScreen extends AbstractScreen {
	public PauseScreen(Main game, SpaceTrash st) {
		super(game, st);
	}

	protected Table table;
	protected ImageButtonC resumeButton;

	@Override
	public void show() {
		super.show();

		Skin skin = super.getSkin();

		table = new Table(skin);
		table.setWidth(stage.getWidth());
		table.setHeight(stage.getHeight());
		stage.addActor(table);


		ScrollPane zeroScrollPane = new ScrollPane(null, skin);
		table.add(zeroScrollPane).row();

		final Slider soundEffectsSlider = new Slider(0, 1, 0.1f, false, skin);
		// The value is set before the listener is attached, so showing the screen does not write
		// the volume back. Unlike the options screen, moving this slider plays no click.
		soundEffectsSlider.setValue(game.getPrefs().getSoundVolume());
		soundEffectsSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.getPrefs().setSoundVolume(soundEffectsSlider.getValue());
				game.soundPlayer.setSoundVolume(soundEffectsSlider.getValue());
			}
		});
		table.add(soundEffectsSlider).width(200).pad(10).row();

		CheckBox vibrateCheckBox = new CheckBox("", skin);
		vibrateCheckBox.setChecked(game.getPrefs().getVibrations());
		vibrateCheckBox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// The checkbox's own click handling runs before this listener, so isChecked is
				// already the toggled value.
				game.getPrefs().setVibrations(((CheckBox) event.getListenerActor()).isChecked());
			}
		});
		table.add(vibrateCheckBox).pad(10).row();

		resumeButton = new ImageButtonC(skin, new TextureRegion(
				fontTexture, 434, 197, 52, 42), 32, 15);
		resumeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				game.setScreen(st);
			}
		});
		table.add(resumeButton).size(100, 60).pad(10).row();

		ImageButtonC restartButton = new ImageButtonC(skin, new TextureRegion(
				fontTexture, 386, 197, 51, 42), 32, 15);
		restartButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// The same session object becomes current again first, and then reset runs on it;
				// no new level screen is built.
				game.setScreen(st);
				st.reset();
			}
		});
		table.add(restartButton).size(100, 60).pad(10).row();

		TextButton mainmenuButton = new TextButton("MAIN MENU", skin);
		mainmenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// MAIN MENU leads to level selection through getLevelPickScreen.
				game.setScreen(game.getLevelPickScreen(game));
			}
		});
		table.add(mainmenuButton).width(200).pad(10);

	}
	
	@Override
	public void pause() {
		super.pause();
		// Main only pauses the current screen, so the session behind this one is paused here.
		st.pause();
	}

	@Override
	protected void backButton() {
		game.soundPlayer.click();
		game.setScreen(game.getBackScreen(game, this));
	}
}
