/*
 * Panel shown when a level is won. The constructor lays out a background, three buttons, a score
 * label and three hidden stars. play slides the panel in and shows as many stars as the rating. It
 * then stores a new high score, a better star rating and an unlock record for the following level,
 * and flushes. The buttons are public so the owning stage can attach their actions.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galrelio.center.DefaultGame;

public class GroupCompleted extends Group {
	private DefaultGame game;
	public Button next;
	public Button menu;
	public Button retry;
	private Label scoreLabel;
	private Label highScoreLabel;
	private Image[] stars;
	private Label title;


	public GroupCompleted(final DefaultGame game) {
		this.game = game;
		Image bg = game.getImage("bgcompleted");
		addActor(bg);
		// The group takes the background's size, and play uses it to centre the panel.
		setSize(bg.getWidth(), bg.getHeight());

		next = game.getButton("next", Color.DARK_GRAY);
		next.setPosition(getWidth() / 2 - next.getWidth() / 2, 135);
		addActor(next);

		menu = game.getButton("menu", Color.DARK_GRAY);
		menu.setPosition(48, 55);
		addActor(menu);
		
		retry = game.getButton("retry", Color.DARK_GRAY);
		retry.setPosition(menu.getX()+132, menu.getY()-4);
		addActor(retry);

		scoreLabel = game.getLabel("1000");
		scoreLabel.setPosition(320 - scoreLabel.getPrefWidth() / 2, 260);
		addActor(scoreLabel);
		stars = new Image[3];
		for (int i = 0; i < 3; i++) {
			stars[i] = game.getImage("starbig");
			stars[i].setPosition(i * 100 + 30, 260);
			addActor(stars[i]);
			stars[i].setVisible(false);
		}
		stars[0].moveBy(-5, 0);

	}

	public void play(GameData gameData, int pingjia) {

		game.playSound("success1");
		
		// 出场动画

		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2);

		// The panel starts just off the left edge, then after 0.5 seconds bounces to the
		// horizontal centre over 0.6 seconds, keeping the same height.
		addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo((game.WIDTH - getWidth()) / 2, getY(), 0.6f,
						Interpolation.bounceOut)));

		// 总星数
		for (int i = 0; i < 3; i++) {
			// pingjia must be 0 to 3. Stars from an earlier showing beyond it are hidden again.
			stars[i].setVisible(i < pingjia);
		}
		// 分数
		scoreLabel.setText(gameData.score + "");
		scoreLabel.setPosition(270- scoreLabel.getPrefWidth() / 2, 230);
		// 判断是不是新纪录
		if (gameData.score > gameData.highScore) {
			// Keys join scene and level, e.g. highScore2_5 for scene 2, level 5. The comparison
			// uses the highScore already held in gameData.
			game.putVaule("highScore" + gameData.scene + "_"
					+ gameData.level, gameData.score);
		}
		// 判断是否刷新最高星级
		int starRate = (Integer) game.getVaule("highStar" + gameData.scene
				+ "_" + gameData.level, 0);
		if (pingjia > starRate) {
			game.putVaule("highStar" + gameData.scene + "_" + gameData.level,
					pingjia);
		}

		// 解锁下一关
		String nextLevel = gameData.scene + "_" + (gameData.level + 1);
		// Level 48 ends a scene: for scene 2 the next level becomes 3_1, and scene3 is stored as
		// true.
		if (gameData.level == 48) {// 本场景最后一关
			nextLevel = (gameData.scene + 1) + "_1";
			game.putVaule("scene" + (gameData.scene + 1),true);
		}

		// A result of -1, the value passed as second argument, is taken as no star record for the
		// next level. Storing 0 then creates one, and an existing rating is left alone.
		int nextStarRate = (Integer) game.getVaule("highStar" + nextLevel, -1);
		if (nextStarRate == -1) {
			game.putVaule("highStar" + nextLevel, 0);
		}

		game.flush();
		
	}

}
