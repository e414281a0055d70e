/*
 * Draws one frame and then switches to SplashScreen0, which in turn passes on to SplashScreen1;
 * this is the first link of that chain.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class SplashScreen0Init extends AbstractScreen {
  protected SequenceAction actions;
  protected Texture splashTexture;

  public SplashScreen0Init(Main game) {
    super(game, null);
  }

  @Override
  public void draw(float delta) {
    super.draw(delta);
    game.setScreen(game.getSplashScreen0());
  }

}
