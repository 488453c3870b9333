package com.galrelio.center;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A screen of the game on its 480x800 virtual screen. The back key calls back().
 */
public abstract class DefaultStage extends Stage {
	public DefaultGame game;

	public DefaultStage(DefaultGame game) {
		super(new StretchViewport(DefaultGame.WIDTH, DefaultGame.HEIGHT));
		this.game = game;
	}

	/** Runs on the first visit. */
	public abstract void init();

	/** Runs on each later visit. */
	public abstract void reStart();

	public abstract void back();

	public abstract void pause();

	public abstract void resume();

	public abstract void changing(float width, float height);

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			back();
			return true;
		}
		return super.keyDown(keyCode);
	}
}
