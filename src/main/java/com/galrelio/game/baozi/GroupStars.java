/*
 * Draws a progress bar with three star markers. refush adds to a running total that widens the
 * bar, getStarNum turns the total into 0 to 3 stars, and reStart empties the bar.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galrelio.center.DefaultGame;

public class GroupStars extends Group {
	private Hp hp;
	private DefaultGame game;
	public GroupStars (DefaultGame game) {
		this.game = game;
		hp = new Hp();
		hp.setPosition(0, 0);
		addActor(hp);
		for (int i = 1; i < 4; i++) {
			Image star = game.getImage("astar1");
			// Stars sit at x 131, 262 and 393.
			star.setPosition(i * 131, -15);
			addActor(star);
		}
	}
	
	public void refush(float add){
		hp.refush(add);
	}

	public void reStart() {
		hp.reStart();
	}
	
	/**获得星的数量*/
	public int getStarNum() {
		// The thresholds are wi > 45, 90 and 135. For example, wi = 100 gives 2 stars.
		for (int i = 3; i > 0; i--) {
			if(hp.wi > i * 45){
				return i;
			}
		}
		return 0;
	}
	
	/**进度条，宽度按累计值裁剪*/
	public class Hp extends Actor{
		TextureRegion reg;
		float wi = 0;
		
		public Hp() {
			reg = game.getTextureRegion("progmove");
			// The bar starts at zero width. draw uses the region's own size, not the actor's, so
			// the actor size stays at its initial zero width.
			reg.setRegionWidth(0);
			setSize(reg.getRegionWidth(), reg.getRegionHeight());
		}

		public void reStart() {
			wi = 0;
			reg.setRegionWidth(0);
		}
		
		public void refush(float add){
			wi += add;
			// A total of 148 fills the full 432 pixels, so wi = 74 gives 216. Only the drawn width
			// is capped, and wi keeps growing past 148.
			int len = (int) (wi / 148 * 432);
			if(len > 432){
				len = 432;
			}
			reg.setRegionWidth(len);
		}
		
		@Override
		public void draw(Batch batch, float alpha) {
			batch.draw(reg, getX(), getY());
		}
		
	}
	
}
