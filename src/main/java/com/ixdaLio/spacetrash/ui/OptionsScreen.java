/*
 * Builds the options menu from the stored preferences: a difficulty selector, a volume slider, a
 * vibration checkbox, a reset button and an image back button. Each control writes its change
 * straight into the PreferenceChanger held by Main. Volume changes also go to the shared sound
 * player at once. RESET opens a ResetScreen that comes back to this same instance.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class OptionsScreen extends AbstractScreen {
  public OptionsScreen(Main game) {
    super(game, null);
    stars = true;
  }
  
  protected Table table;
  protected Label volumeValue;
  protected ImageButtonC backButton;

  @Override
  public void load() {
	super.load();
	
    Skin skin = super.getSkin();

    table = new Table(skin);
    table.setWidth(stage.getWidth());
    table.setHeight(stage.getHeight());
    stage.addActor(table);


    ScrollPane zeroScrollPane = new ScrollPane(null, skin);
    table.add(zeroScrollPane).row();

    final DiffSelect diffButton = new DiffSelect(skin);
	diffButton.addListener(new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
            game.soundPlayer.click();
            // increaseLevel returns the level the button moved to, and that returned value is what
            // gets stored.
            game.getPrefs().setDifficulty(diffButton.increaseLevel());
		}
	});
	// The initial level comes from the preferences; setting it does not trigger the click
	// listener, which reacts only to clicks.
	diffButton.setLevel(game.getPrefs().getDiff());
	table.add(diffButton).width(200).pad(10).row();

    // The range is 0 to 1 in steps of 0.1, which gives eleven volume positions.
    final Slider soundEffectsSlider = new Slider(0, 1, 0.1f, false, skin);
    // The value is set before the listener is attached, so opening the screen neither plays a
    // click nor rewrites the stored volume.
    soundEffectsSlider.setValue(game.getPrefs().getSoundVolume());
    soundEffectsSlider.addListener(new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        game.getPrefs().setSoundVolume(soundEffectsSlider.getValue());
        game.soundPlayer.click();
        game.soundPlayer.setSoundVolume(soundEffectsSlider.getValue());
      }
    });
    table.add(soundEffectsSlider).width(200).pad(10).row();

    CheckBox vibrateCheckBox = new CheckBox("", skin);
    vibrateCheckBox.setChecked(game.getPrefs().getVibrations());
    vibrateCheckBox.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
          game.soundPlayer.click();
          // The checkbox registered its own click handling in its constructor, before this
          // listener, so isChecked already holds the toggled state being saved.
          game.getPrefs().setVibrations(((CheckBox)event.getListenerActor()).isChecked());
      }
    });
    table.add(vibrateCheckBox).pad(10).row();

    TextButton resetButton = new TextButton("RESET", skin);
    resetButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
          game.soundPlayer.click();
          // Passing this screen lets ResetScreen return to the same instance, with its widgets
          // already built.
          game.setScreen(game.getResetScreen(game, OptionsScreen.this));
      }
    });
    table.add(resetButton).width(200).pad(10).row();

    backButton = new ImageButtonC(skin, new TextureRegion(fontTexture, 434, 197, 52, 42), 32, 23);
    backButton.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            game.soundPlayer.click();
            // The image button builds a bare MenuScreen. The back key below instead goes through
            // getMenuScreen, which wraps the menu in LoadingImages.
            game.setScreen(new MenuScreen(game));
          }
    });
    table.add(backButton).size(100, 60);

  }

  @Override
  public void backButton() {
	  game.setScreen(game.getMenuScreen());
  }

}
