/*
 * Asks the player to rate the game. RATE hands off to the host platform. CANCEL and the back key
 * both go to level selection rather than to the screen passed in, which only reaches the base
 * class.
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

public class RateScreen extends AbstractScreen {
  private Table table;

  public RateScreen(Main game, AbstractScreen optionScreen) {
    super(game, optionScreen);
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
    
    TextButton rateButton = new TextButton("RATE", skin);
    rateButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
      	game.soundPlayer.click();
    	// With no platform, RATE only plays the click and the player stays on this screen.
    	if (game.platform != null){
    		game.platform.rate();
    	}
      }
    });
    table.add(rateButton).width(200).pad(10).row();

    TextButton cancelButton = new TextButton("CANCEL", skin);
    cancelButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
      	game.soundPlayer.click();
		game.setScreen(game.getLevelPickScreen(game));
      }
    });
    table.add(cancelButton).width(200).pad(10);


  }

  @Override
  protected void backButton() {
	  game.soundPlayer.click();
	  game.setScreen(game.getLevelPickScreen(game));
  }

}
