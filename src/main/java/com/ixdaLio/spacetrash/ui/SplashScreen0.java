/*
 * Draws a single frame, then at once switches to the SplashScreen1 built by getSplashScreen, as
 * one step of the splash chain.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class SplashScreen0 extends AbstractScreen {
  protected SequenceAction actions;
  protected Texture splashTexture;

  public SplashScreen0(Main game) {
    super(game, null);
  }

  @Override
  public void draw(float delta) {
    super.draw(delta);
    game.setScreen(game.getSplashScreen());
  }

}
