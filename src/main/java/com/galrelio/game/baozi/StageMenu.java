/*
 * Chapter map with four tiles, each drawn over a base image. The first three open StageSelect and
 * pass their chapter number through setUserData. The fourth only plays a click when the "scene4"
 * flag is set. Lock images cover chapters whose flag is unset. The highest unlocked chapter from 1
 * to 3 pulses, or chapter 1 if none is unlocked. reStart removes locks for newly opened chapters
 * and picks the pulsing tile again.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;

public class StageMenu extends DefaultStage {
	/**
	 * lock2 and lock3 stay null when their chapter was already unlocked at init.
	 */
	Image fang1, fang2, fang3,fang4, lock2,lock3;
	Image di1, di2, di3,di4;
	
	public StageMenu(DefaultGame game) {
		super(game);
	}

	public void init() {
		Image bg = game.getImage("bgdaguan");
		addActor(bg);
		
		fang1 = game.getImage("fang1");
		fang1.setPosition(30, 130);
		fang1.setScale(1.3f);
		di1 = game.getImage("di");
		// The base is centred under the tile with its top 40 above the tile's bottom, so for fang1
		// its y is 130 − height + 40. getWidth ignores the 1.3 scale, so the centring uses
		// unscaled widths.
		di1.setPosition(fang1.getX() - (di1.getWidth() / 2 - fang1.getWidth() / 2), fang1.getY() - di1.getHeight() + 40);
		addActor(di1);
		addActor(fang1);
		fang1.addListener(new ClickListener(){
			public void clicked ( InputEvent event, float x, float y ) {
				game.playSound("button_down");
				// StageSelect reads this value to know which chapter was chosen.
				game.setUserData(1);
				game.setStage(StageSelect.class, game.FROMRIGHTTOLEFT);
			}
		});
		
		
		fang2 = game.getImage("fang2");
		fang2.setPosition(300, 300);
		fang2.setScale(1.3f);
		di2 = game.getImage("di");
		di2.setPosition(fang2.getX() - (di2.getWidth() / 2 - fang2.getWidth() / 2), fang2.getY() - di2.getHeight() + 40);
		addActor(di2);
		addActor(fang2);
		fang2.addListener(new ClickListener(){
			public void clicked ( InputEvent event, float x, float y ) {
				game.playSound("button_down");
				game.setUserData(2);
				game.setStage(StageSelect.class, game.FROMRIGHTTOLEFT);
			}
		});
		
		fang3 = game.getImage("fang3");
		fang3.setPosition(70, 430);
		fang3.setScale(1.3f);
		di3 = game.getImage("di");
		di3.setPosition(fang3.getX() - (di3.getWidth() / 2 - fang3.getWidth() / 2), fang3.getY() - di3.getHeight() + 40);
		addActor(di3);
		addActor(fang3);
		fang3.addListener(new ClickListener(){
			public void clicked ( InputEvent event, float x, float y ) {
				game.playSound("button_down");
				game.setUserData(3);
				game.setStage(StageSelect.class, game.FROMRIGHTTOLEFT);
			}
		});
		
		
		fang4 = game.getImage("comingsoon");
		fang4.setPosition(270, 600);
		fang4.setScale(1.3f);
		di4 = game.getImage("di");
		di4.setPosition(fang4.getX() - (di4.getWidth() / 2 - fang4.getWidth() / 2), fang4.getY() - di4.getHeight() + 40);
		addActor(di4);
		addActor(fang4);
		fang4.addListener(new ClickListener(){
			public void clicked ( InputEvent event, float x, float y ) {
				// getVaule returns the stored flag or false by default, so a chapter never marked
				// unlocked stays silent.
				if((Boolean)game.getVaule("scene4", false))
					game.playSound("button_down");
			}
		});
		
		if(! (Boolean)game.getVaule("scene4", false)){
			Image lock = game.getImage("chplock");
			lock.setPosition(fang4.getX(Align.center) - lock.getWidth() / 2 + 10, fang4.getY(Align.center) - lock.getWidth() / 2 + 10);
			addActor(lock);
		}
		// Scenes 2 and 3 get theirs while locked too; reStart removes them once they open.
		if(! (Boolean)game.getVaule("scene2", false)){
			lock2 = game.getImage("chplock");
			lock2.setPosition(fang2.getX(Align.center) - lock2.getWidth() / 2 + 10, fang2.getY(Align.center) - lock2.getWidth() / 2 + 10);
			addActor(lock2);
		}
		if(! (Boolean)game.getVaule("scene3", false)){
			lock3 = game.getImage("chplock");
			lock3.setPosition(fang3.getX(Align.center) - lock3.getWidth() / 2 + 10, fang3.getY(Align.center) - lock3.getWidth() / 2 + 10);
			addActor(lock3);
		}
		
		boolean flag = true;
		// fang1 is listed twice so that index i matches scene number i. The loop stops at 1, so
		// index 0 is never read.
		Image[] fangs = {fang1, fang1,fang2,fang3};
		// This picks the highest unlocked chapter. With scene1 and scene2 set and scene3 unset, i
		// = 3 fails, i = 2 matches, and fang2 pulses.
		for(int i = 3; i > 0; i--){
			if((Boolean)game.getVaule("scene" + i, false)){
				flag = false;
				addScaleActions(fangs[i]);
				break;
			}
		}
		if(flag)
			addScaleActions(fang1);
		
	}

	private void addScaleActions(Actor actor) {
		// Moving the origin to the centre makes the pulse grow and shrink about the tile's middle
		// instead of its corner.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		ScaleToAction act1 = Actions.scaleTo(1.1f, 1.1f, 0.5f);
		ScaleToAction act2 = Actions.scaleTo(1.0f, 1.0f, 0.5f);
		SequenceAction act3 = Actions.sequence(act1, act2);
		// Each cycle lasts 1 s and repeats until clearActions is called.
		actor.addAction(Actions.forever(act3));
	}

	@Override
	public void reStart() {
		
		if((Boolean)game.getVaule("scene2", false)){
			// The hasParent check lets reStart run many times without removing a lock twice.
			if(lock2 != null && lock2.hasParent()){
				lock2.remove();
			}
		}
		if((Boolean)game.getVaule("scene3", false)){
			if(lock3 != null && lock3.hasParent()){
				lock3.remove();
			}
		}
		
		// All three pulse candidates are cleared before picking again, so only one tile pulses
		// even after a new chapter unlocks. fang4 never pulses and needs no clearing.
		fang1.clearActions();
		fang2.clearActions();
		fang3.clearActions();
		Image[] fangs = {fang1, fang1,fang2,fang3};
		boolean flag = true;
		for(int i = 3; i > 0; i--){ 
			if((Boolean)game.getVaule("scene" + i, false)){
				flag = false;
				addScaleActions(fangs[i]);
				break;
			}
		}
		// With no scene unlocked, the first scene pulses, as in init.
		if(flag)
			addScaleActions(fang1);
		
	}
	
	public void back() {
		game.playSound("button_down");
		// Returns to the title screen, sliding the opposite way from how the menu was entered.
		game.setStage(StageHead.class, game.FROMLEFTTORIGHT);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// On resume, the platform listener is asked to close any open ad.
		game.var3dListener.closeAd();
	}

	@Override
	public void changing(float width, float height) {
		
	}


}
