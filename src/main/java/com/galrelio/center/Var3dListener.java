package com.galrelio.center;

/**
 * The game's line to its launcher.
 */
public interface Var3dListener {
	/** Back on the title screen. */
	void esc();

	/** Hides the banner. */
	void closeAd();

	/** A level ended or was paused. */
	void showAd();
}
