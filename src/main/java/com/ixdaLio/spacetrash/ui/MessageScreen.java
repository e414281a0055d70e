package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;
import com.ixdaLio.spacetrash.SpaceTrash;

/**
 * Shows a message over a paused game. Both OK and back set SpaceTrash.animate before returning to
 * that game screen.
 */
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
	    table.width = stage.width();
	    table.height = stage.height();
	    stage.addActor(table);

	    TableLayout layout = table.getTableLayout();

	    ScrollPane zeroScrollPane = new ScrollPane(skin);
	    layout.register("zeroScrollPane", zeroScrollPane);
	        
	    Label messageLabel = new Label(message, skin);
	    // Wrapping lets long messages fit the layout width instead of running off one line.
	    messageLabel.setWrap(true);
	    layout.register("messageLabel", messageLabel);

	    TextButton backButton = new TextButton("OK", skin);
	    backButton.setClickListener(new ClickListener() {
	      @Override
	      public void click(Actor event, float x, float y) {
	    	  game.soundPlayer.click();
	    	  SpaceTrash.animate = true;
	    	  game.setScreen(st);
	      }
	    });
	    layout.register("backButton", backButton);

	    layout.parse(Gdx.files.internal("layout-descriptors/message.txt").readString());
	
  }
  
  @Override
  public void pause() {
     super.pause();
     // Pausing the app pauses the game underneath as well.
     st.pause();
  }


  @Override
  protected void backButton() {
	  game.soundPlayer.click();
	  SpaceTrash.animate = true;
	  game.setScreen(st);
  }

}
