/*
 * Button that cycles through three difficulty labels; its text stays empty until setLevel is first
 * called.
 */
package com.ixdaLio.spacetrash.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class DiffSelect extends TextButton {
	private int level;

	private String[] difficultyChoices = { "EASY", "MEDIUM", "HARD" };

	public DiffSelect(Skin skin) {
		super("", skin);
	}

	/**
	 * 
	 * @param level
	 *            difficulty index, taken modulo 3
	 */
	public void setLevel(int level) {
		// Wraps the index, so increaseLevel from 2 yields 0 and the label returns to EASY.
		this.level = level % 3;
		this.setText(difficultyChoices[this.level]);
	}

	public int increaseLevel() {
		setLevel(level + 1);
		return level;
	}
}
