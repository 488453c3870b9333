/*
 * Splash screen that shows a loading image and, once 3 seconds have passed, switches to StageHead
 * with a fade.
 */
package com.galrelio.game.baozi;

import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;

public class StageLoading extends DefaultStage {
	/**
	 * The clock starts when the stage is constructed, not when init runs.
	 */
	long time = System.currentTimeMillis();
	
	public StageLoading(DefaultGame game) {
		super(game);
		
	}

	public void init() {
		
		addActor(game.getImage("loading"));
	
	}
	
	public void reStart() {
		
	}

	public void back() {
		
	}

	public void pause() {

	}

	public void resume() {

	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The check runs on every act, so the switch happens on the first frame after 3000 ms.
		if(System.currentTimeMillis() - time > 3000){
			game.setStage(StageHead.class, game.FADEIN);
		}
	}

	@Override
	public void changing(float width, float height) {
		
		
	}

}
