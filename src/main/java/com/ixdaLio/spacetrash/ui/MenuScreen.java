/*
 * Builds the main menu: a full-stage table with an expanding empty cell on top and PLAY and
 * OPTIONS buttons below it. A title image is drawn with a separate sprite batch after the stage,
 * so it appears over the stage. PLAY opens level selection and OPTIONS opens the options screen.
 * The back key opens a BackScreen that is given this screen.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MenuScreen extends AbstractScreen {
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
	
    // Title is a 402x267 crop at (105,243) of the sheet.
    title = new TextureRegion(
    		fontTexture,
    		105,243,402,267);
    
    Skin skin = super.getSkin();
    
    table = new Table(skin);
    table.setWidth(stage.getWidth());
    table.setHeight(stage.getHeight());
    stage.addActor(table);


    zeroScrollPane = new ScrollPane(null, skin);
    // The empty pane with expand takes the table's spare height, which pushes the buttons to the
    // bottom and leaves room for the title above them.
    table.add(zeroScrollPane).expand().bottom().left().row();
        
    startGameButton = new TextButton("PLAY", skin);
    startGameButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
    	  game.soundPlayer.click();
    	  game.setScreen(game.getLevelPickScreen(game));
      }
    });
    table.add(startGameButton).width(200).row();

    TextButton optionsButton = new TextButton("OPTIONS", skin);
    optionsButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
    	  game.soundPlayer.click();
    	  game.setScreen(game.getOptionsScreen(game));
      }
    });
    table.add(optionsButton).width(200);

  }

  @Override
  public void render(float delta) {
    super.render(delta);
    batch.begin();
    		// The title is placed from the laid-out button. x is button x + pane x + half the
    		// button width - 175, so with the 200-wide cell it is button x + pane x - 75. y sits
    		// 77 above button y + pane y.
    		batch.draw(title, startGameButton.getX() + zeroScrollPane.getX() + startGameButton.getWidth() / 2 - 175,
    			startGameButton.getY() + zeroScrollPane.getY() + 77);
    batch.end();
  }

  @Override
  protected void backButton() {	
	  game.soundPlayer.click();
	  game.setScreen(game.getBackScreen(game, this));
  }

}
