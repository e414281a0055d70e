package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;
import com.ixdaLio.spacetrash.SpaceTrash;

public class TimeUpScreen extends AbstractScreen {
	private TableLayout layout;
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
		// The table spans the whole stage.
		table.width = stage.width();
		table.height = stage.height();
		stage.addActor(table);

		layout = table.getTableLayout();

		ScrollPane zeroScrollPane = new ScrollPane(skin);
		// The layout descriptor refers to widgets by these registered names, so every name must
		// match the text file.
		layout.register("zeroScrollPane", zeroScrollPane);

		// Restart button:
		ImageButtonC restartButton = new ImageButtonC(skin, new TextureRegion(
				super.fontTexture, 386, 197, 48, 42), 32, 15);
		restartButton.setClickListener(new ClickListener() {
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				// Switches back to the game screen, then resets it. backButton() does the same
				// steps, so both paths restart alike.
				game.setScreen(st);
				st.reset();
			}
		});
		layout.register("restartButton", restartButton);

		// Main menu button:
		TextButton mainmenuButton = new TextButton("MAIN MENU", skin);
		mainmenuButton.setClickListener(new ClickListener() {
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				// Leads to the level pick screen.
				game.setScreen(game.getLevelPickScreen(game));
			}
		});
		layout.register("mainmenuButton", mainmenuButton);

		// Parsed last, after every name it uses has been registered.
		layout.parse(Gdx.files.internal("layout-descriptors/time-up-screen.txt")
				.readString());
	}
	@Override
	protected void backButton() {
		game.soundPlayer.click();
		game.setScreen(st);
		st.reset();
	}

}
