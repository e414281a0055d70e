/*
 * Host-side actions the UI calls; BackScreen's QUIT button invokes backButton.
 */
package com.ixdaLio.spacetrash.ui;

public interface HostPlatform {
	public void backButton();

	public void rate();
}
