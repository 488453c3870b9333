/*
 * Game root whose init opens StageLoading as the first stage, using the FADEIN transition.
 */
package com.galrelio.game.baozi;

import com.galrelio.center.DefaultGame;
import com.galrelio.center.Var3dListener;

public class Game extends DefaultGame {


	public Game(Var3dListener var3dListener) {
		super(var3dListener);
	}

	@Override
	public void init() {
		setStage(StageLoading.class,FADEIN);
		
	}

}
