package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;

/**
 * Main menu with PLAY and OPTIONS buttons; the title image is drawn over the stage with a separate
 * batch.
 */
public class MenuScreen extends AbstractScreen {
  private TableLayout layout;
  private SpriteBatch batch = new SpriteBatch();
  private TextButton startGameButton;
  private Table table;
  private TextureRegion title;
  private ScrollPane zeroScrollPane;
  
  public MenuScreen(Main game) {
    super(game, null);
    stars = true;
  }

  @Override
  public void load() {
	super.load();
	
    // Title is a 402x267 crop at (105,243) of the sheet; a new Texture is made on each load.
    title = new TextureRegion(
    		new Texture(Gdx.files.internal("skin/orbitronmid.png")),
    		105,243,402,267);
    
    Skin skin = super.getSkin();
    
    table = new Table(skin);
    table.width = stage.width();
    table.height = stage.height();
    stage.addActor(table);

    layout = table.getTableLayout();

    zeroScrollPane = new ScrollPane(skin);
    // Registered names must match those used in menu-screen.txt. The parse comes last so every
    // widget is registered first.
    layout.register("zeroScrollPane", zeroScrollPane);
        
    startGameButton = new TextButton("PLAY", skin);
    startGameButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor event, float x, float y) {
    	  game.soundPlayer.click();
    	  game.setScreen(game.getLevelPickScreen(game));
      }
    });
    layout.register("startGameTextButton", startGameButton);

    TextButton optionsButton = new TextButton("OPTIONS", skin);
    optionsButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor event, float x, float y) {
    	  game.soundPlayer.click();
    	  game.setScreen(game.getOptionsScreen(game));
      }
    });
    layout.register("optionsTextButton", optionsButton);

    layout.parse(Gdx.files.internal("layout-descriptors/menu-screen.txt").readString());
  }

  @Override
  public void render(float delta) {
    super.render(delta);
    batch.begin();
    		// Title sits relative to the play button: button centre minus 175, and 77 above it. A
    		// button at x 100, width 200, with the pane at 0, puts the title at x 25. It is drawn
    		// after super.render, so it lands over the stage.
    		batch.draw(title, startGameButton.x + zeroScrollPane.x + startGameButton.width / 2 - 175,
    			startGameButton.y + zeroScrollPane.y + 77);
    batch.end();
  }

  @Override
  protected void backButton() {	
	  game.soundPlayer.click();
	  game.setScreen(game.getBackScreen(game, this));
  }

}
