package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;

/**
 * Confirmation screen for leaving: QUIT hands off to the host platform and CANCEL returns to the
 * screen passed to the constructor.
 */
public class BackScreen extends AbstractScreen {
	private Table table;
	private AbstractScreen optionScreen;

	public BackScreen(Main game, AbstractScreen optionScreen) {
		super(game, optionScreen);
		this.optionScreen = optionScreen;
	}

	@Override
	protected void load() {
		super.load();
		Skin skin = super.getSkin();
		table = new Table(skin);
		table.width = stage.width();
		table.height = stage.height();
		stage.addActor(table);

		final TableLayout layout = table.getTableLayout();

		ScrollPane scrollPane = new ScrollPane(skin);
		layout.register("zeroScrollPane", scrollPane);

		TextButton button;

		button = new TextButton("QUIT", skin);
		button.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				// When no platform is set, QUIT only plays the click sound.
				if (game.platform != null) {
					game.platform.backButton();
				}
			}
		});
		layout.register("okayButton", button);

		button = new TextButton("CANCEL", skin);
		button.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				game.soundPlayer.click();
				game.setScreen(optionScreen);
			}
		});
		layout.register("cancelButton", button);

		// The descriptor refers to widgets by the names registered above, so it is parsed after
		// all of them are registered.
		layout.parse(Gdx.files.internal("layout-descriptors/back_button.txt")
				.readString());
	}

	@Override
	protected void backButton() {
		game.soundPlayer.click();
		game.setScreen(st);
		
	}

}
