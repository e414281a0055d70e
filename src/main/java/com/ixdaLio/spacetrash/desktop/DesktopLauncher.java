package com.ixdaLio.spacetrash.desktop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ixdaLio.spacetrash.ui.Main;
import com.ixdaLio.spacetrash.worldbuilder.LandmassEditor;

/**
 * Starts the game, or the level editor when the first argument is "editor". Run it with assets/
 * as the working directory.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		boolean editor = args.length > 0 && args[0].equals("editor");
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(editor ? "Level editor" : "Game");
		config.setWindowedMode(800, 480);
		ApplicationListener listener = editor ? new LandmassEditor() : new Main(new DesktopPlatform());
		new Lwjgl3Application(listener, config);
	}
}
