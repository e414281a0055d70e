package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;
import com.ixdaLio.spacetrash.SpaceTrash;

public class PauseScreen extends AbstractScreen {
	public PauseScreen(Main game, SpaceTrash st) {
		super(game, st);
	}

	protected Table table;
	private TableLayout layout;
	protected ImageButtonC resumeButton;

	@Override
	public void show() {
		super.show();

		Skin skin = super.getSkin();

		table = new Table(skin);
		table.width = stage.width();
		table.height = stage.height();
		stage.addActor(table);

		layout = table.getTableLayout();

		ScrollPane zeroScrollPane = new ScrollPane(skin);
		layout.register("zeroScrollPane", zeroScrollPane);

		Slider soundEffectsSlider = new Slider(0, 1, 0.1f, skin);
		soundEffectsSlider.setValue(game.getPrefs().getSoundVolume());
		soundEffectsSlider.setValueChangedListener(new Slider.ValueChangedListener() {
			@Override
			public void changed(Slider slider, float value) {
				game.getPrefs().setSoundVolume(slider.getValue());
				// No click here, unlike the options slider. The volume is saved and applied at
				// once.
				game.soundPlayer.setSoundVolume(value);
			}
		});
		layout.register("soundEffectsSlider", soundEffectsSlider);

		CheckBox vibrateCheckBox = new CheckBox(skin);
		vibrateCheckBox.setChecked(game.getPrefs().getVibrations());
		vibrateCheckBox.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				game.getPrefs().setVibrations(((CheckBox) actor).isChecked());
			}
		});
		layout.register("vibrateCheckBox", vibrateCheckBox);

		// Same arrow region as the options back button, used here for resume.
		resumeButton = new ImageButtonC(skin, new TextureRegion(
				fontTexture, 434, 197, 52, 42), 32, 15);
		resumeButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				game.setScreen(st);
			}
		});
		layout.register("resumeButton", resumeButton);

		ImageButtonC restartButton = new ImageButtonC(skin, new TextureRegion(
				fontTexture, 386, 197, 51, 42), 32, 15);
		restartButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				// Switches back to the game first, then resets it.
				game.setScreen(st);
				st.reset();
			}
		});
		layout.register("restartButton", restartButton);

		TextButton mainmenuButton = new TextButton("MAIN MENU", skin);
		mainmenuButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				// Main menu leads to the level pick screen, not MenuScreen.
				game.setScreen(game.getLevelPickScreen(game));
			}
		});
		layout.register("mainmenuButton", mainmenuButton);

		layout.parse(Gdx.files.internal("layout-descriptors/pause-screen.txt")
				.readString());
	}
	
	@Override
	public void pause() {
		super.pause();
		// Pausing the app pauses the game behind this screen as well.
		st.pause();
	}

	@Override
	protected void backButton() {
		game.soundPlayer.click();
		game.setScreen(game.getBackScreen(game, this));
	}
}
