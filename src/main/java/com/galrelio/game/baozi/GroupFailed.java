/*
 * Panel shown when a level is lost, listing whether each goal was met. The constructor lays out
 * the background, the retry and menu buttons, the target label and two untouchable checkboxes. It
 * also builds a brick row and a fruit row, both hidden at first. play fills these from GameData,
 * shows only the row for the level kind, swaps the background to match and slides the panel in.
 * che1 marks the score target and che2 marks the bricks or the fruit.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galrelio.center.DefaultGame;

public class GroupFailed extends Group {

	private DefaultGame game;
	private Image bg;
	public Button retry;
	public Button menu;
	private Label target;
	private CheckBox che1;
	private CheckBox che2;
	private Label title;
	private Image brick;
	private Label brickLabel;
	private Image fruit;
	private Label fruitLabel;

	public GroupFailed(DefaultGame game) {
		this.game = game;

		bg = game.getImage("bgfailed");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());

		retry = game.getButton("retry", Color.DARK_GRAY);
		retry.setPosition(182, 73);
		addActor(retry);

		menu = game.getButton("menu", Color.DARK_GRAY);
		menu.setPosition(48, 73);
		addActor(menu);

		target = game.getLabel("1000", 0.8f);
		target.setPosition(bg.getWidth() / 2 - target.getPrefWidth() / 2, 277);
		addActor(target);

		che1 = game.getCheckbox("cha", "gou");
		// With touch disabled these checkboxes are display-only; play sets their state.
		che1.setTouchable(Touchable.disabled);
		che1.setPosition(270, 280);
		addActor(che1);

		che2 = game.getCheckbox("cha", "gou");
		che2.setTouchable(Touchable.disabled);
		che2.setPosition(270, 240);
		addActor(che2);

		title = game.getLabel("");
		title.setColor(Color.valueOf("542303FF"));
		title.setPosition(160, 410);
		addActor(title);

		brick = game.getImage("brick1");
		brick.setVisible(false);
		brick.setPosition(80, 180);
		brick.setScale(0.8f);
		addActor(brick);

		brickLabel = game.getLabel("");
		brickLabel.setVisible(false);
		brickLabel.setPosition(brick.getRight() + 20, 200);
		addActor(brickLabel);

		fruit = game.getImage("fruitlabel");
		fruit.setVisible(false);
		fruit.setSize(299, 39);
		fruit.setPosition(75, 180);
		addActor(fruit);

		fruitLabel = game.getLabel("", 0.8f);
		fruitLabel.setVisible(false);
		fruitLabel.setPosition(fruit.getX() + 40, 195);
		addActor(fruitLabel);

	}

	public void play(GameData gameData) {
		
		game.playSound("fail1");
		
		title.setText(gameData.scene + "-" + gameData.level);

		target.setText(gameData.target + "");
		// Centres the target text on the background, then shifts it a further 15 to the left.
		target.setX(bg.getWidth() / 2 - target.getPrefWidth() / 2 - 15);

		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2);
		addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo((game.WIDTH - getWidth()) / 2, getY(), 0.6f,
						Interpolation.bounceOut)));

		// Checked once the score reaches the target, so an equal score counts as met.
		che1.setChecked(gameData.score >= gameData.target);
		// fruitsFinsh and fruits must be non-null here, with at least three entries each. reStart
		// sets fruitsFinsh to null.
		if (gameData.isFruit) {
			bg.setDrawable(game.getDrawable("bgfailed1"));
			che2.setChecked(isFinishFruit(gameData));
			fruit.setVisible(true);
			fruitLabel.setVisible(true);

			// Each pair reads done/goal, such as 2/5, and the three pairs fill the labfr format
			// string.
			String str = game.getFormatString("labfr", gameData.fruitsFinsh[0]
					+ "/" + gameData.fruits[0], gameData.fruitsFinsh[1] + "/"
					+ gameData.fruits[1], gameData.fruitsFinsh[2] + "/"
					+ gameData.fruits[2]);

			fruitLabel.setText(str);

			brick.setVisible(false);
			brickLabel.setVisible(false);

		} else {
			bg.setDrawable(game.getDrawable("bgfailed"));
			// Checked only when every brick is done and there was at least one brick: 0/0 stays
			// unchecked and 4/4 is checked.
			che2.setChecked(gameData.brick > 0
					&& gameData.brick == gameData.brickMax);

			brick.setVisible(true);
			brickLabel.setVisible(true);
			brickLabel.setText(gameData.brick + "/" + gameData.brickMax);

			fruit.setVisible(false);
			fruitLabel.setVisible(false);

		}

	}

	/**
	 * Totals are compared rather than each kind: done {3,0,0} against goals {1,1,1} gives 3 >= 3,
	 * so the result is true. Both arrays must be non-null.
	 */
	public boolean isFinishFruit(GameData gameData) {
		int finsh = 0;
		for (int num : gameData.fruitsFinsh) {
			finsh += num;
		}
		int targe = 0;
		for (int num : gameData.fruits) {
			targe += num;
		}
		if (finsh >= targe) {
			return true;
		}
		return false;
	}

}
