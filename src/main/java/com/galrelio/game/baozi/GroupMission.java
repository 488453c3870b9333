/*
 * Builds the mission-goal panel. It has a background plate, a play button that only plays a click
 * sound, and three numbered title images, each followed by a text label. play fills the labels
 * from a GameData and shows either a fruit-count strip or a brick icon, depending on isFruit. It
 * then slides the panel in from the left with a bounce after a half-second delay, with a sound at
 * the same moment. The brick and fruit images are created on first need and reused on later calls,
 * and each branch removes the other branch's image.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galrelio.center.ColorLabel;
import com.galrelio.center.DefaultGame;

/**任务*/
public class GroupMission extends Group {
	private Image zuankuai , fruit;
	private Image[] title = new Image[3];
	private DefaultGame game;
	private ColorLabel  lab1, lab2, lab3,labf;
	public GroupMission (DefaultGame game) {
		this.game = game;
		Image bg = game.getImage("goalplate");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		
		
		Button play = game.getButton("playx", Color.DARK_GRAY);
		play.setPosition((bg.getWidth() - play.getWidth()) / 2, 60);
		addActor(play);
		
		play.addListener(new  ClickListener(){
			public void clicked ( InputEvent event, float x, float y ) {
				GroupMission.this.game.playSound("button_down");
			}
		});
		
		TextureRegion region = game.getTextureRegion("num7");
		// split(33, 33)[0] takes the first row of 33×33 cells from the "num7" region, and the loop
		// reads cells 0 to 2, so the region must be at least 99 pixels wide.
		TextureRegion[] regions = region.split(33, 33)[0];
		for(int i = 0; i < 3; i ++){
			title[i] = new Image(regions[i]);
			// Rows step down by 60 from y 322, giving 322, 262 and 202.
			title[i].setPosition(50, 340 - i *60 - 18);
			addActor(title[i]);
		}
		
		lab1 = game.getColorLabel("");
		// Each label starts at the right edge of its title image on the same y, so lab1 to lab3
		// sit on the three rows.
		lab1.setPosition(title[0].getRight(), title[0].getY());
		addActor(lab1);
		

		lab2 = game.getColorLabel("");
		lab2.setPosition(title[1].getRight(), title[1].getY());
		addActor(lab2);
		
		lab3 = game.getColorLabel("");
		lab3.setPosition(title[2].getRight(), title[2].getY());
		addActor(lab3);
		
		
	
	}
	/**开始任务*/
	public void play(GameData gameData) {
		
		RunnableAction end = Actions.run(new Runnable() {
            public void run () {                  
            	GroupMission.this.game.playSound("boxmove");                  
            }
        });    
		// The 0.5 s delay makes the sound start together with the slide queued below.
		addAction(Actions.delay(0.5f, end));
		
		// The panel starts just past the left edge and centred vertically. getY() is read after
		// this, so the moveTo keeps that y and only centres x over 0.6 s.
		setPosition(-getWidth(), (game.HEIGHT  - getHeight()) / 2);
		addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo((game.WIDTH  - getWidth()) / 2, getY(), 0.6f, Interpolation.bounceOut)));
		
		String str1 = game.getFormatString("lab1", gameData.target);
		lab1.setText(str1);
		if(gameData.isFruit){
			// Drops a brick icon left over from an earlier non-fruit call.
			if(zuankuai != null)
				zuankuai.remove();
			// fruit and labf are always created together, so labf is non-null whenever fruit is,
			// which the removal in the else branch relies on.
			if(fruit == null){
				fruit = game.getImage("fruitlabel");
				fruit.setSize(210, 40);
				fruit.setPosition(152, 260);
				
				labf = game.getColorLabel(game.getFormatString("labf", gameData.fruits[0], gameData.fruits[1], gameData.fruits[2]));
				labf.setFontScale(0.7f);
				labf.setPosition(175, 258);
			}
			// The text is set on every call because the creation block above runs only once.
			labf.setText(game.getFormatString("labf", gameData.fruits[0], gameData.fruits[1], gameData.fruits[2]));
			addActor(labf);
			
			String str2 = game.getInterString("lab22");
			lab2.setText(str2);
			addActor(fruit);
		} else{
			String str2 = game.getFormatString("lab2", gameData.brickMax);
			lab2.setText(str2);
			addActor(lab2);
			
			if(zuankuai == null){
				zuankuai = game.getImage("brick1");
				zuankuai.setPosition(150, 260);
				zuankuai.setSize(30, 30);
			}
			addActor(zuankuai);
			
			if(fruit != null){
				fruit.remove();
				labf.remove();
			}
			
		}
		// Type "move" selects the "lab4" format, and any other type selects "lab3". type must be
		// non-null, or equals throws.
		String s = gameData.type.equals("move") ? "lab4" : "lab3";
		String str3 = game.getFormatString(s, gameData.parameter);
		lab3.setText(str3);
		
	}
	
}
