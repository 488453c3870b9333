package com.galrelio.game.baozi.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.Var3dListener;
import com.galrelio.game.baozi.Game;

/**
 * The desktop start: the game in a 480x800 window, run from the assets folder. There are no ads,
 * and back on the title screen exits.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Baozi");
		config.setWindowedMode(DefaultGame.WIDTH, DefaultGame.HEIGHT);
		new Lwjgl3Application(new Game(new Var3dListener() {
			public void esc() {
				Gdx.app.exit();
			}

			public void closeAd() {
			}

			public void showAd() {
			}
		}), config);
	}
}
