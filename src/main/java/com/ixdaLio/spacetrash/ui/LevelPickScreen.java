package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;
import com.ixdaLio.spacetrash.SpaceTrash;

/**
 * Shows six levels per page starting at firstLevel. The page start is kept in prefs per
 * difficulty.
 */
public class LevelPickScreen extends AbstractScreen {
	private TextureRegion star;
	private Table table;
	private int firstLevel;

	/**
	 * Writes currentLevel to prefs first, then reads firstLevel back from them.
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
		table.width = stage.width();
		table.height = stage.height();
		stage.addActor(table);

		final TableLayout layout = table.getTableLayout();

		ScrollPane scrollPane = new ScrollPane(skin);
		layout.register("zeroScrollPane", scrollPane);
		
		// Highest level reached on the current difficulty, taken from scores entry 0.
		int keeper=game.scores.get(0).getTopLevel(game.getPrefs().getDiff());

		// six level buttons; a level is shown only once the one before it is reached
		int currentLevel = firstLevel;
		TextButton textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;

		textButton.setClickListener(new LevelClickListener(currentLevel - 1));
		layout.register("buttonAButton", textButton);
		// currentLevel is already one past this button's level, so the button is hidden when its
		// level exceeds keeper. keeper 2 shows levels 0-2, labelled 1-3.
		if (currentLevel> (keeper + 1)){
			textButton.visible = false;
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.setClickListener(new LevelClickListener(currentLevel - 1));
		layout.register("buttonBButton", textButton);
		if (currentLevel> (keeper + 1)){
			textButton.visible = false;
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.setClickListener(new LevelClickListener(currentLevel - 1));
		layout.register("buttonCButton", textButton);
		if (currentLevel> (keeper + 1)){
			textButton.visible = false;
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.setClickListener(new LevelClickListener(currentLevel - 1));
		layout.register("buttonDButton", textButton);
		if (currentLevel> (keeper + 1)){
			textButton.visible = false;
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.setClickListener(new LevelClickListener(currentLevel - 1));
		layout.register("buttonEButton", textButton);
		if (currentLevel> (keeper + 1)){
			textButton.visible = false;
		}

		textButton = new LevelTextButton(skin, currentLevel);
		currentLevel++;
		textButton.setClickListener(new LevelClickListener(currentLevel - 1));
		layout.register("buttonFButton", textButton);
		if (currentLevel> (keeper + 1)){
			textButton.visible = false;
		}

		textButton = new TextButton("<-", skin);
		layout.register("leftButton", textButton);

		textButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// Moves the stored page start back six before opening the level pick screen again.
				game.getPrefs().setLevelScreen(firstLevel - 6,
						game.getPrefs().getDiff());
				game.setScreen(game.getLevelPickScreen(game));
				game.soundPlayer.click();
			}
		});

		// Hidden only on the page starting at level 0.
		if (firstLevel == 0) {
			textButton.visible = false;
		}

		textButton = new TextButton("->", skin);
		layout.register("rightButton", textButton);

		textButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.getPrefs().setLevelScreen(firstLevel + 6,
						game.getPrefs().getDiff());
				game.setScreen(game.getLevelPickScreen(game));
				game.soundPlayer.click();
			}
		});
		// The next page is offered only if keeper reaches its first level and that level lies
		// within 0-11. firstLevel 6 never shows it.
		if (firstLevel + 6 > keeper) {
			textButton.visible = false;
		}  if (firstLevel + 6 > 11) {
			textButton.visible = false;
		}

		// The offsets 32 and 23 are replaced by centring in ImageButtonC.draw.
		ImageButtonC imageButton = new ImageButtonC(skin,
				new TextureRegion(fontTexture, 434, 197, 52, 42), 32, 23);

		imageButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				game.setScreen(new MenuScreen(game));
			}
		});
		layout.register("backImageButton", imageButton);

		layout.parse(Gdx.files.internal(
				"layout-descriptors/start-game-screen.txt").readString());

	}

	private class LevelTextButton extends TextButton {

		private int stars;

		public LevelTextButton(Skin skin, int level) {
			super(Integer.toString(level + 1), skin);
			// Star count for this level on the current difficulty, read once here. level must be a
			// valid index into scores.
			stars = game.scores.get(level).getStars(game.getPrefs().getDiff());
		}

		@Override
		public void draw(SpriteBatch batch, float p) {
			super.draw(batch, p);
			// Up to three stars sit at 1/5, 2/5 and 3/5 of the width plus 5. Width 100 gives x+25,
			// x+45 and x+65. Counts above 3 still draw three.
			if (stars > 0) {
				batch.draw(star, this.x + width / 5 + 5,
						this.y  + height / 6 - 20);
			}
			if (stars > 1) {
				batch.draw(star, this.x + 2 * width / 5 + 5,
						this.y  + height / 6 - 20);
			}
			if (stars > 2) {
				batch.draw(star, this.x + 3 * width / 5 + 5,
						this.y  + height / 6 - 20);
			}

		}
	}

	@Override
	public void backButton() {
		game.setScreen(game.getMenuScreen());
	}

	private class LevelClickListener implements ClickListener {
		private int level;

		public LevelClickListener(int level) {
			this.level = level;
		}

		@Override
		public void click(Actor actor, float x, float y) {
			SpaceTrash.time("click");
			game.soundPlayer.click();
			game.setScreen(game.getLoadingScreen(level));
		}
	}
}
