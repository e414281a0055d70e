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
 * Rate prompt. Cancel and back both lead to level pick; RATE keeps this screen open.
 */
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
    table.width = stage.width();
    table.height = stage.height();
    stage.addActor(table);

    TableLayout layout = table.getTableLayout();

    ScrollPane zeroScrollPane = new ScrollPane(skin);
    layout.register("zeroScrollPane", zeroScrollPane);
    
    TextButton rateButton = new TextButton("RATE", skin);
    rateButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
      	game.soundPlayer.click();
    	// With no host platform, RATE only plays the click.
    	if (game.platform != null){
    		game.platform.rate();
    	}
      }
    });
    // Name must match the one used in rate-game.txt.
    layout.register("RATEButton", rateButton);

    TextButton cancelButton = new TextButton("CANCEL", skin);
    cancelButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
      	game.soundPlayer.click();
		game.setScreen(game.getLevelPickScreen(game));
      }
    });
    layout.register("cancelButton", cancelButton);

    layout.parse(Gdx.files.internal("layout-descriptors/rate-game.txt").readString());

  }

  @Override
  protected void backButton() {
	  game.soundPlayer.click();
	  game.setScreen(game.getLevelPickScreen(game));
  }

}
