package com.ixdaLio.spacetrash.desktop;

import com.badlogic.gdx.Gdx;
import com.ixdaLio.spacetrash.ui.HostPlatform;

/**
 * The desktop host. QUIT ends the application. rate() is a stand-in that only logs: there is no
 * app store on the desktop.
 */
public class DesktopPlatform implements HostPlatform {
	@Override
	public void backButton() {
		Gdx.app.exit();
	}

	@Override
	public void rate() {
		Gdx.app.log("DesktopPlatform", "rate: no app store on the desktop");
	}
}
