package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.TableLayout;

/**
 * Options menu: difficulty, sound volume, vibration, reset and back. Every change is written
 * straight to the preferences.
 */
public class OptionsScreen extends AbstractScreen {
  public OptionsScreen(Main game) {
    super(game, null);
    stars = true;
  }
  
  protected Table table;
  private TableLayout layout;
  protected Label volumeValue;
  protected ImageButtonC backButton;

  @Override
  public void load() {
	super.load();
	
    Skin skin = super.getSkin();

    table = new Table(skin);
    table.width = stage.width();
    table.height = stage.height();
    stage.addActor(table);

    layout = table.getTableLayout();

    ScrollPane zeroScrollPane = new ScrollPane(skin);
    layout.register("zeroScrollPane", zeroScrollPane);

    // Final so the listener can read it. Each click stores the level returned by increaseLevel.
    final DiffSelect diffButton = new DiffSelect(skin);
	diffButton.setClickListener(new ClickListener() {
		@Override
		public void click(Actor event, float x, float y) {
            game.soundPlayer.click();
            game.getPrefs().setDifficulty(diffButton.increaseLevel());
		}
	});
	// Starts at the saved difficulty.
	diffButton.setLevel(game.getPrefs().getDiff());
	layout.register("diffButton", diffButton);

    // Range 0 to 1 in steps of 0.1, giving 11 positions.
    Slider soundEffectsSlider = new Slider(0, 1, 0.1f, skin);
    soundEffectsSlider.setValue(game.getPrefs().getSoundVolume());
    soundEffectsSlider.setValueChangedListener(new Slider.ValueChangedListener() {
      @Override
      public void changed(Slider slider, float value) {
        game.getPrefs().setSoundVolume(slider.getValue());
        // The click plays after the new volume is saved, but before the sound player gets the new
        // volume.
        game.soundPlayer.click();
        game.soundPlayer.setSoundVolume(value);
      }
    });
    layout.register("soundEffectsSlider", soundEffectsSlider);

    CheckBox vibrateCheckBox = new CheckBox(skin);
    vibrateCheckBox.setChecked(game.getPrefs().getVibrations());
    vibrateCheckBox.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
          game.soundPlayer.click();
          game.getPrefs().setVibrations(((CheckBox)actor).isChecked());
      }
    });
    layout.register("vibrateCheckBox", vibrateCheckBox);

    TextButton resetButton = new TextButton("RESET", skin);
    resetButton.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
          game.soundPlayer.click();
          // Passes this instance, so OK and CANCEL on the reset screen return to this same options
          // screen.
          game.setScreen(game.getResetScreen(game, OptionsScreen.this));
      }
    });
    layout.register("resetButton", resetButton);

    // Back arrow is the 52x42 region at (434,197) of the font texture.
    backButton = new ImageButtonC(skin, new TextureRegion(fontTexture, 434, 197, 52, 42), 32, 23);
    backButton.setClickListener(new ClickListener() {
        @Override
        public void click(Actor actor, float x, float y) {
            game.soundPlayer.click();
            // The on-screen back goes straight to a new MenuScreen. The system back below goes
            // through getMenuScreen and plays no click.
            game.setScreen(new MenuScreen(game));
          }
    });
    layout.register("backButton", backButton);

    layout.parse(Gdx.files.internal("layout-descriptors/options-screen.txt").readString());
  }

  @Override
  public void backButton() {
	  game.setScreen(game.getMenuScreen());
  }

}
