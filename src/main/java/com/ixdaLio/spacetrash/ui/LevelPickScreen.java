/*
 * Level-selection screen showing six level buttons in two rows of three, starting at a page offset
 * stored in the prefs for each difficulty. Buttons past the highest level reached are hidden, and
 * each shows up to three earned stars. Arrows move the page by six by writing the new offset to
 * the prefs and switching to a screen from game.getLevelPickScreen, and an image button returns to
 * a new MenuScreen.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ixdaLio.spacetrash.SpaceTrash;

public class LevelPickScreen extends AbstractScreen {
	private TextureRegion star;
	private Table table;
	private int firstLevel;

	/**
	 * Stores currentLevel as the page offset for the current difficulty, then reads it back into
	 * firstLevel.
	 */
	public LevelPickScreen(Main game, int currentLevel) {
		this(game);
		stars = true;
		game.getPrefs().setLevelScreen(currentLevel, game.getPrefs().getDiff());
		firstLevel = game.getPrefs().getLevelScreen(game.getPrefs().getDiff());

	}

	public LevelPickScreen(Main game) {
		super(game, null);
		stars = true;
		firstLevel = game.getPrefs().getLevelScreen(game.getPrefs().getDiff());

	}

	public void load() {
		super.load();
		star = new TextureRegion(fontTexture, 33, 245, 45, 45);

		Skin skin = super.getSkin();
		table = new Table(skin);
		table.setWidth(stage.getWidth());
		table.setHeight(stage.getHeight());
		stage.addActor(table);


		ScrollPane scrollPane = new ScrollPane(null, skin);
		table.add(scrollPane).colspan(3).row();
		
		// Highest level reached, read from the first score entry for the current difficulty; it
		// decides which level buttons and arrows show.
		int keeper=game.scores.get(0).getTopLevel(game.getPrefs().getDiff());

		// six level buttons; a level is shown only once the one before it is reached
		int currentLevel = firstLevel;
		TextButton textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;

		textButton.addListener(new LevelClickListener(currentLevel - 1));
		table.add(textButton).width(100).pad(20);
		// currentLevel is already one past this button's index, so a button is hidden when its
		// index exceeds keeper: with keeper 2 on the first page, levels 0 to 2 show and levels 3
		// to 5 are hidden.
		if (currentLevel> (keeper + 1)){
			textButton.setVisible(false);
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.addListener(new LevelClickListener(currentLevel - 1));
		table.add(textButton).width(100).pad(20);
		if (currentLevel> (keeper + 1)){
			textButton.setVisible(false);
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.addListener(new LevelClickListener(currentLevel - 1));
		table.add(textButton).width(100).pad(20).row();
		if (currentLevel> (keeper + 1)){
			textButton.setVisible(false);
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.addListener(new LevelClickListener(currentLevel - 1));
		table.add(textButton).width(100).pad(20);
		if (currentLevel> (keeper + 1)){
			textButton.setVisible(false);
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.addListener(new LevelClickListener(currentLevel - 1));
		table.add(textButton).width(100).pad(20);
		if (currentLevel> (keeper + 1)){
			textButton.setVisible(false);
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.addListener(new LevelClickListener(currentLevel - 1));
		table.add(textButton).width(100).pad(20).row();
		if (currentLevel> (keeper + 1)){
			textButton.setVisible(false);
		}

		textButton = new TextButton("<-", skin);
		table.add(textButton);

		textButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The new offset goes to the prefs, where the constructors read firstLevel, before
				// the replacement screen is fetched.
				game.getPrefs().setLevelScreen(firstLevel - 6,
						game.getPrefs().getDiff());
				game.setScreen(game.getLevelPickScreen(game));
				game.soundPlayer.click();
			}
		});

		if (firstLevel == 0) {
			textButton.setVisible(false);
		}

		textButton = new TextButton("->", skin);
		table.add(textButton);

		textButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getPrefs().setLevelScreen(firstLevel + 6,
						game.getPrefs().getDiff());
				game.setScreen(game.getLevelPickScreen(game));
				game.soundPlayer.click();
			}
		});
		// Shown only when keeper reaches firstLevel + 6 and that offset is at most 11; from offset
		// 0 with keeper 8 the arrow shows and leads to offset 6.
		if (firstLevel + 6 > keeper) {
			textButton.setVisible(false);
		}  if (firstLevel + 6 > 11) {
			textButton.setVisible(false);
		}

		ImageButtonC imageButton = new ImageButtonC(skin,
				new TextureRegion(fontTexture, 434, 197, 52, 42), 32, 23);

		imageButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundPlayer.click();
				// Unlike backButton, which uses game.getMenuScreen, this builds a new MenuScreen.
				game.setScreen(new MenuScreen(game));
			}
		});
		table.add(imageButton).size(100, 60);


	}

	/**
	 * Level button labelled with the one-based level number; it draws star icons for that level's
	 * score at the current difficulty, read once at construction.
	 */
	private class LevelTextButton extends TextButton {

		private int stars;

		public LevelTextButton(Skin skin, int level) {
			super(Integer.toString(level + 1), skin);
			stars = game.scores.get(level).getStars(game.getPrefs().getDiff());
		}

		@Override
		public void draw(Batch batch, float p) {
			super.draw(batch, p);
			// Stars sit at one, two and three fifths of the width plus 5 pixels, so on a 100-wide
			// button at x 0 they land at 25, 45 and 65, at y plus a sixth of the height minus 20.
			if (stars > 0) {
				batch.draw(star, this.getX() + getWidth() / 5 + 5,
						this.getY()  + getHeight() / 6 - 20);
			}
			if (stars > 1) {
				batch.draw(star, this.getX() + 2 * getWidth() / 5 + 5,
						this.getY()  + getHeight() / 6 - 20);
			}
			if (stars > 2) {
				batch.draw(star, this.getX() + 3 * getWidth() / 5 + 5,
						this.getY()  + getHeight() / 6 - 20);
			}

		}
	}

	@Override
	public void backButton() {
		game.setScreen(game.getMenuScreen());
	}

	/**
	 * Captures a zero-based level index so each button opens the loading screen for its own level.
	 */
	private class LevelClickListener extends ClickListener {
		private int level;

		public LevelClickListener(int level) {
			this.level = level;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			SpaceTrash.time("click");
			game.soundPlayer.click();
			game.setScreen(game.getLoadingScreen(level));
		}
	}
}
