package com.galrelio.center;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Runs libGDX without a screen for the game's tests: a headless app with a 480x800 screen, a
 * GL20 stand-in that reports every shader and program as compiled, and preferences of their own
 * (~/.prefs-test/).
 */
public final class Headless {
	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs-test/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] {GL20.class}, (proxy, method, args) -> {
					for (Object arg : args == null ? new Object[0] : args) {
						if (arg instanceof IntBuffer) {
							((IntBuffer) arg).put(0, 1);
						}
					}
					Class<?> type = method.getReturnType();
					return type == int.class ? 1 : type == boolean.class ? true
							: type == float.class ? 0f : type == String.class ? "" : null;
				});
		Graphics graphics = Gdx.graphics;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class<?>[] {Graphics.class}, (proxy, method, args) -> method.getName().equals("getWidth")
						? DefaultGame.WIDTH : method.getName().equals("getHeight") ? DefaultGame.HEIGHT
						: method.invoke(graphics, args));
	}

	/** Starts libGDX, clears the saved values and creates the game, which shows its first stage. */
	public static <T extends DefaultGame> T create(T game) {
		start();
		Gdx.app.getPreferences("baozi").clear();
		game.create();
		return game;
	}

	/** Clicks the middle of the actor. */
	public static void click(Actor actor) {
		actor.getStage().act(1);
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		click(actor.getStage(), point.x, point.y);
	}

	/** Ends the stage's actions and clicks its point (x, y) as a finger on the screen. */
	public static void click(Stage stage, float x, float y) {
		stage.act(1);
		stage.touchDown((int) x, (int) (DefaultGame.HEIGHT - y), 0, Buttons.LEFT);
		stage.touchUp((int) x, (int) (DefaultGame.HEIGHT - y), 0, Buttons.LEFT);
	}
}
