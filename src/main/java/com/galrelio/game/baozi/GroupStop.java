/*
 * Pause overlay with a full-screen dimmer, a centred panel, three buttons and sound and music
 * check boxes. No listeners are attached here, so the owner wires up the public buttons and boxes.
 * play copies the game's current settings into the check boxes and belongs before each showing.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galrelio.center.DefaultGame;

public class GroupStop extends Group{
	private DefaultGame game;
	public Button back, retry, menu;
	public CheckBox sound, music;
	
	public GroupStop(DefaultGame game) {
		this.game = game;
		Image bg = game.getRectImage(0, 0, game.WIDTH, game.HEIGHT);
		// A black tint at alpha 0.7 darkens whatever is drawn behind the overlay.
		bg.setColor(0, 0, 0, 0.7f);
		addActor(bg);
		
		bg = game.getImage("bgpaused");
		bg.setPosition(game.HALFWIDTH - bg.getWidth() / 2, game.HALFHEIGHT - bg.getHeight() / 2);
		addActor(bg);
		
		setSize(game.WIDTH, game.HEIGHT);
		
		back = game.getButton("back", Color.DARK_GRAY);
		back.setPosition(310, 510);
		addActor(back);
		
		retry = game.getButton("replay", Color.DARK_GRAY);
		retry.setPosition(135, 410);
		addActor(retry);
		
		menu = game.getButton("exit", Color.DARK_GRAY);
		menu.setPosition(135, 320);
		addActor(menu);
		
		sound = game.getCheckbox("sound02", "sound01");
		sound.setPosition(155, 240);
		addActor(sound);
		
		music = game.getCheckbox("music02", "music01");
		music.setPosition(277, 240);
		addActor(music);
	}
	
	public void play() {
		sound.setChecked(game.isSound());
		music.setChecked(game.isMusic());
	}
	
}
