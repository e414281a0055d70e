package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;
import com.ixdaLio.spacetrash.Scores;

/**
 * Confirms erasing preferences and scores, then returns to the screen it was opened from.
 */
public class ResetScreen extends AbstractScreen {

  private Table table;
  private AbstractScreen optionScreen;

  public ResetScreen(Main game, AbstractScreen optionScreen) {
    super(game, optionScreen);
    // Kept so every exit returns to that same instance with its state intact.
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

    TableLayout layout = table.getTableLayout();

    ScrollPane zeroScrollPane = new ScrollPane(skin);
    layout.register("zeroScrollPane", zeroScrollPane);     

    TextButton okayButton = new TextButton("OK", skin);
    okayButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
      	game.soundPlayer.click();
  		game.getPrefs().resetAll();
  		// Requires at least one entry in game.scores. An empty list throws here, after preferences
  		// are already reset.
  		game.scores.get(0);
  		Scores.reset();
  		// Reload after reset so game.scores does not keep the list from before the reset.
  		game.scores = Scores.getScores();
		game.setScreen(optionScreen);
      }
    });
    layout.register("okayButton", okayButton);

    TextButton cancelButton = new TextButton("CANCEL", skin);
    cancelButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
      	game.soundPlayer.click();
		game.setScreen(optionScreen);
      }
    });
    layout.register("cancelButton", cancelButton);


    layout.parse(Gdx.files.internal("layout-descriptors/erase-data-screen.txt").readString());

  }

  @Override
  protected void backButton() {
	  game.soundPlayer.click();
	  game.setScreen(optionScreen);
  }

}
