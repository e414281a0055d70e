/*
 * Shows a wrapped text message over the game session passed in, with an OK button. OK and the back
 * key both set SpaceTrash.animate and switch back to that session screen. Pausing this screen
 * pauses the session as well.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ixdaLio.spacetrash.SpaceTrash;

public class MessageScreen extends AbstractScreen {
  private String message;
  private Table table;

  public MessageScreen(Main game, SpaceTrash st, String message) {
	super(game, st);
    this.message = message;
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
	        
	    Label messageLabel = new Label(message, skin);
	    messageLabel.setWrap(true);
	    // The fixed 600-pixel cell width together with wrapping breaks long messages into lines
	    // instead of widening the table.
	    table.add(messageLabel).width(600).pad(10).row();

	    TextButton backButton = new TextButton("OK", skin);
	    backButton.addListener(new ClickListener() {
	      @Override
	      public void clicked(InputEvent event, float x, float y) {
	    	  game.soundPlayer.click();
	    	  SpaceTrash.animate = true;
	    	  game.setScreen(st);
	      }
	    });
	    table.add(backButton).width(200).pad(10);

	
  }
  
  @Override
  public void pause() {
     super.pause();
     // Main only pauses the current screen, so the session behind this message is paused here.
     st.pause();
  }


  @Override
  protected void backButton() {
	  game.soundPlayer.click();
	  SpaceTrash.animate = true;
	  game.setScreen(st);
  }

}
