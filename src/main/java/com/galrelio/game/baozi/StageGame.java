package com.galrelio.game.baozi;

import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;

// TEMPORARY SKELETON so the build compiles; replaced by the real stage.
public class StageGame extends DefaultStage {
	public StageGame(DefaultGame game) { super(game); }
	public void init() {}
	public void reStart() {}
	public void back() {}
	public void pause() {}
	public void resume() {}
	public void changing(float width, float height) {}
}
