/*
 * Asks the player to confirm wiping all progress. OK resets the stored preferences and scores. OK,
 * CANCEL and the back key all return to the screen passed in, which is the options screen when
 * opened from there.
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
import com.ixdaLio.spacetrash.Scores;

public class ResetScreen extends AbstractScreen {

  private Table table;
  private AbstractScreen optionScreen;

  public ResetScreen(Main game, AbstractScreen optionScreen) {
    super(game, optionScreen);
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


    ScrollPane zeroScrollPane = new ScrollPane(null, skin);
    table.add(zeroScrollPane).row();     

    TextButton okayButton = new TextButton("OK", skin);
    okayButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
      	game.soundPlayer.click();
  		game.getPrefs().resetAll();
  		game.scores.get(0);
  		// After Scores.reset, the cached list in Main is reloaded, so screens that read
  		// game.scores see the cleared scores rather than the old list.
  		Scores.reset();
  		game.scores = Scores.getScores();
		game.setScreen(optionScreen);
      }
    });
    table.add(okayButton).width(200).pad(10).row();

    TextButton cancelButton = new TextButton("CANCEL", skin);
    cancelButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
      	game.soundPlayer.click();
		game.setScreen(optionScreen);
      }
    });
    table.add(cancelButton).width(200).pad(10);



  }

  @Override
  protected void backButton() {
	  game.soundPlayer.click();
	  game.setScreen(optionScreen);
  }

}
