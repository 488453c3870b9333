/*
 * Title screen. init registers the sound effects by name, starts the background music and lays out
 * the background, a pulsing start button that opens StageMenu, and the logo. It also adds a
 * level-edit button that is shown only on desktop and opens StageEdit. reStart only restarts the
 * music, since the actors built in init remain. The back key is passed to the platform listener
 * instead of changing stage.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;

public class StageStart extends DefaultStage {
	public StageStart(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		// Sounds are registered here by name so later stages, and this stage's own click, can play
		// them by that name.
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
		Image bg = game.getImage("start");
		addActor(bg);

		Image startBtn = game.getImage("startbtn");
		// Centred horizontally at y 250.
		startBtn.setPosition((game.WIDTH - startBtn.getWidth()) / 2, 250);
		addActor(startBtn);
		startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				game.setStage(StageMenu.class, game.FROMRIGHTTOLEFT);
			}
		});
		// Grows to 1.1x over 0.5 s and shrinks back over 0.5 s, repeating forever as a one-second
		// pulse.
		ScaleToAction act1 = Actions.scaleTo(1.1f, 1.1f, 0.5f);
		ScaleToAction act2 = Actions.scaleTo(1, 1, 0.5f);
		SequenceAction act3 = Actions.sequence(act1,act2);
		startBtn.addAction(Actions.forever(act3));

		Image logo = game.getImage("logo");
		logo.setPosition((game.WIDTH - logo.getWidth()) / 2, 500);
		addActor(logo);
		
		TextButton btn = game.getRectColorTextButton(50, 30, Color.ORANGE, "关卡编辑");
		addActor(btn);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setStage(StageEdit.class, game.FROMRIGHTTOLEFT);
			}
		});
		// Shown only when running on the desktop backend; on other platforms the editor button
		// stays hidden.
		btn.setVisible(Gdx.app.getType() == Application.ApplicationType.Desktop);
	}

	@Override
	public void reStart() {
		// Starts the background music again when this stage is shown anew.
		game.playMusic("bg");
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

	@Override
	public void back() {
		// Back on the title screen goes to the listener's esc handler rather than to another
		// stage.
		game.var3dListener.esc();
	}

}
