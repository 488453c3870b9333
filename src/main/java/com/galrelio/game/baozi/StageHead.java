/*
 * Title screen. init queues the game's sound effects, starts the "bg" music, and lays out the
 * play, rate and charts buttons, sound and music toggles, and a level-editor button. Play moves to
 * StageMenu, the toggles write their state into the game's settings, and the editor button opens
 * StageEdit. reStart re-reads the settings when the stage is shown again, and back hands off to
 * the platform listener's esc.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;

public class StageHead extends DefaultStage {
	private CheckBox sound,music;
	
	public StageHead(DefaultGame game) {
		super(game);
	}

	public void init() {
		// Every effect is queued as a Sound here so later playSound calls by these names, on this
		// and other stages, can find them.
		game.load("bomb_blast", Sound.class);
		game.load("boxmove", Sound.class);
		game.load("brickthrow", Sound.class);
		game.load("button_down", Sound.class);
		game.load("candy_land", Sound.class);
		game.load("candyspgrow1", Sound.class);
		game.load("effect_hyper", Sound.class);
		game.load("fail1", Sound.class);
		game.load("finaltry", Sound.class);
		game.load("fruit_arrive", Sound.class);
		game.load("great", Sound.class);
		game.load("iceboom", Sound.class);
		game.load("lockboom", Sound.class);
		game.load("nomatch", Sound.class);
		game.load("notswap", Sound.class);
		game.load("warningmove", Sound.class);
		game.load("warningtime", Sound.class);
		game.load("thunder", Sound.class);
		game.load("success1", Sound.class);
		game.load("stonebreak", Sound.class);
		
		game.playMusic("bg");
		
		addActor(game.getImage("startbg"));
		
		Button play = game.getButton("play", Color.DARK_GRAY);
		play.setPosition((game.WIDTH - play.getWidth()) / 2, 250);
		addActor(play);
		play.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				game.setStage(StageMenu.class, game.FROMRIGHTTOLEFT);
			}
		});
		
		Button rate = game.getButton("rate", Color.DARK_GRAY);
		rate.setPosition(60, 160);
		addActor(rate);
		
		Button charts = game.getButton("charts", Color.DARK_GRAY);
		charts.setPosition(318, 160);
		addActor(charts);
		
		sound = game.getCheckbox("sound02", "sound01");
		// Toggles start from the saved settings, not from a fixed state.
		sound.setChecked(game.isSound());
		// Sound sits just right of rate and music just left of charts, so the pair lies between
		// the two lower buttons.
		sound.setPosition(rate.getRight(), 90);
		addActor(sound);
		sound.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				// Writes the new checked state straight into the game's setting on each click.
				game.setIsSound(sound.isChecked());
			}
		});
		
		music = game.getCheckbox("music02", "music01");
		music.setChecked(game.isMusic());
		music.setPosition(charts.getX() - music.getWidth() , 90);
		addActor(music);
		music.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				game.setIsMusic(music.isChecked());
				// playMusic is called after every toggle, whether music was just turned on or off.
				game.playMusic("bg");
			}
		});
		
		// A 50×30 orange text button placed at the stage origin.
		TextButton edit = game.getRectColorTextButton(50, 30, Color.ORANGE, "关卡编辑");
		addActor(edit);
		edit.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				game.setStage(StageEdit.class, game.FROMRIGHTTOLEFT);
			}
		});
		// The button exists and keeps its listener on every platform, but it is shown only on
		// desktop.
		edit.setVisible(Gdx.app.getType() == Application.ApplicationType.Desktop);
	}

	@Override
	public void reStart() {
		game.playMusic("bg");
		// The check boxes are refreshed here because the settings can also change on other stages
		// while this one is hidden.
		music.setChecked(game.isMusic());
		sound.setChecked(game.isSound());
	}

	@Override
	public void back() {
		game.var3dListener.esc();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void changing(float width, float height) {
		
		
	}

}
