package com.galrelio.game.baozi;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;
import com.galrelio.center.json.JSONArray;
import com.galrelio.center.json.JSONException;

/**
 * Plays one level: the 9x8 board of its level file, swaps of adjacent candies, lines that go,
 * falls and refills, locks, bricks and fruits, until the moves or the seconds are used up.
 */
public class StageGame extends DefaultStage {
	/** Points for each candy a line removes. */
	private static final int POINTS = 10;

	GameTool tool;
	GameData gameData;
	Array<Image> boxs;
	/** Per cell: the item that moves (a candy or a fruit), the lock on it and the brick under it. */
	Image[] item, lock, brick;
	GroupMission mission;
	GroupStars stars;
	GroupStop stop;
	GroupCompleted completed;
	GroupFailed failed;
	/** Covers the top of the screen, so new items come in from behind it. */
	private Image header;
	private Label scoreLabel, leftLabel;
	/** Moves or seconds left. */
	float left;
	/** The picked cell and the two cells of a swap not judged yet; -1 for none. */
	private int selected, swapA, swapB;
	/** Play is on from the mission panel's click to the level's end. */
	private boolean playing, paused, ended;

	public StageGame(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		tool = new GameTool(this);
		stars = new GroupStars(game);
		mission = new GroupMission(game);
		mission.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				mission.remove();
				playing = true;
				game.var3dListener.closeAd();
			}
		});

		stop = new GroupStop(game);
		onClick(stop.back, () -> {
			stop.remove();
			paused = false;
			game.var3dListener.closeAd();
		});
		onClick(stop.retry, this::start);
		onClick(stop.menu, this::toMenu);
		stop.sound.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setIsSound(stop.sound.isChecked());
			}
		});
		stop.music.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setIsMusic(stop.music.isChecked());
				game.playMusic("bg");
			}
		});

		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				tap(x, y);
				return false;
			}
		});
		reStart();
	}

	/** The level in the user data from the start. */
	@Override
	public void reStart() {
		gameData = (GameData) game.getUserData();
		start();
	}

	/** Lays out the level of gameData afresh and shows its mission panel. */
	void start() {
		getRoot().clearChildren();
		gameData.reStart();
		HashMap<String, Object> map = tool.parseJSONString(levelText("level/" + gameData.scene + "_" + gameData.level + ".json"));
		gameData.parameter = (Integer) map.get("parameter");
		gameData.target = (Integer) map.get("target");
		gameData.type = (String) map.get("type");
		gameData.fruits = new int[3];
		try {
			// The fruit goals are strings, since JSONArray reads strings only.
			for (int i = 0; i < 3; i++) {
				gameData.fruits[i] = Integer.parseInt(((JSONArray) map.get("fruit")).getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// reStart cleared these two, so they are set again for this attempt.
		gameData.isFruit = gameData.fruits[0] + gameData.fruits[1] + gameData.fruits[2] > 0;
		gameData.fruitsFinsh = new int[3];
		gameData.highScore = (Integer) game.getVaule("highScore" + gameData.scene + "_" + gameData.level, 0);

		addActor(game.getImage("bggame"));
		boxs = new Array<Image>();
		for (int i = 0; i < 72; i++) {
			Image box = game.getImage("boxbg");
			box.setBounds(x(i), y(i), 58, 58);
			addActor(box);
			boxs.add(box);
		}
		tool.setBoxs(boxs, map);
		tool.autoCreateEdge(boxs);
		item = new Image[72];
		lock = new Image[72];
		brick = new Image[72];
		gameData.brickMax = 0;
		for (Map.Entry<String, Array<Image>> cell : tool.readCandys(boxs, map).entrySet()) {
			int i = Integer.parseInt(cell.getKey());
			for (int k = 0; k < cell.getValue().size; k++) {
				Image image = cell.getValue().get(k);
				// Bricks stay under every item, also under one that moves in from an earlier cell.
				if (!image.getUserObject().equals("brick1")) {
					image.toFront();
				}
				if (image.getUserObject().equals("lock")) {
					lock[i] = image;
				} else if (image.getUserObject().equals("brick1")) {
					brick[i] = image;
					gameData.brickMax++;
				} else {
					item[i] = image;
				}
			}
		}

		header = game.getRectImage(0, 646, game.WIDTH, game.HEIGHT - 646);
		header.setColor(Color.valueOf("FFE9C4"));
		addActor(header);
		scoreLabel = game.getLabel("", 1.5f);
		scoreLabel.setPosition(24, 755);
		addActor(scoreLabel);
		leftLabel = game.getLabel("", 1.5f);
		leftLabel.setPosition(210, 755);
		addActor(leftLabel);
		stars.reStart();
		stars.setPosition(24, 700);
		addActor(stars);
		Button pause = game.getButton("pause", Color.DARK_GRAY);
		pause.setPosition(370, 740);
		addActor(pause);
		onClick(pause, this::showPause);

		left = gameData.parameter;
		selected = swapA = -1;
		playing = paused = ended = false;
		tool.setCanTouch(true);
		showLabels();
		addActor(mission);
		mission.clearActions();
		mission.play(gameData);
	}

	/**
	 * The level file's text, or level/default.json's when it has none. Internal files: on the
	 * desktop a level file in the working directory comes first.
	 */
	static String levelText(String path) {
		FileHandle file = Gdx.files.internal(path);
		if (!file.exists()) {
			file = Gdx.files.internal("level/default.json");
		}
		return file.readString("UTF-8");
	}

	private static float x(int i) {
		return 8 + i % 8 * 58;
	}

	private static float y(int i) {
		return 580 - i / 8 * 58;
	}

	private void showLabels() {
		scoreLabel.setText("Score " + gameData.score);
		leftLabel.setText((gameData.type.equals("move") ? "Moves " : "Time ") + (int) Math.ceil(left));
	}

	/** Plays the button sound and runs the action on each click of the actor. */
	private void onClick(Actor actor, final Runnable action) {
		actor.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				action.run();
			}
		});
	}

	/** A tap picks a candy or a fruit; a tap on a cell next to the picked one swaps them. */
	private void tap(float x, float y) {
		if (!playing || paused || ended || !tool.isCanTouch || left <= 0) {
			return;
		}
		Image box = tool.returnClicBox(boxs, x, y);
		int from = selected, to = box == null ? -1 : Integer.parseInt(box.getName());
		if (to < 0 || !movable(to)) {
			return;
		}
		select(-1);
		if (from >= 0 && tool.isAdjacent(boxs.get(from), box)) {
			tool.setCanTouch(false);
			swapItems(from, to);
			swapA = from;
			swapB = to;
		} else if (from != to) {
			select(to);
		}
	}

	private void select(int i) {
		if (selected >= 0) {
			item[selected].setScale(1);
		}
		selected = i;
		if (i >= 0) {
			item[i].setScale(1.15f);
		}
	}

	/** A cell's item may move unless there is none or it is locked. */
	private boolean movable(int i) {
		return item[i] != null && lock[i] == null;
	}

	private void swapItems(int a, int b) {
		exchange(a, b);
		place(a);
		place(b);
	}

	/** Swaps the two cells' items in the board alone. */
	private void exchange(int a, int b) {
		Image image = item[a];
		item[a] = item[b];
		item[b] = image;
	}

	/** Moves the cell's item to the cell, 0.1 s plus 0.1 s for each cell on the way. */
	private void place(int i) {
		float way = Math.abs(item[i].getX() - x(i)) + Math.abs(item[i].getY() - y(i));
		item[i].addAction(Actions.moveTo(x(i), y(i), 0.1f + way / 580));
	}

	private void vanish(Image image) {
		image.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor()));
	}

	/** Once nothing moves, judges the last swap or takes the board's next step. */
	@Override
	public void act(float delta) {
		super.act(delta);
		if (!playing || paused || ended) {
			return;
		}
		if (gameData.type.equals("time") && left > 0) {
			left = Math.max(0, left - delta);
			showLabels();
		}
		for (int i = 0; i < getActors().size; i++) {
			if (getActors().get(i).hasActions()) {
				return;
			}
		}
		if (swapA >= 0) {
			boolean[] lines = findLines();
			if (lines == null) {
				// No line: the candies go back and the swap costs nothing.
				swapItems(swapA, swapB);
				game.playSound("notswap");
			} else {
				if (gameData.type.equals("move")) {
					left--;
				}
				clearLines(lines);
			}
			swapA = -1;
			showLabels();
		} else if (!fruitsLeave() && !fall()) {
			boolean[] lines = findLines();
			if (lines != null) {
				clearLines(lines);
			} else {
				tool.setCanTouch(true);
				if (left <= 0) {
					end();
				} else if (!hasSwap()) {
					shuffle();
				}
			}
		}
	}

	/** The candy type in a cell; null for a fruit, an empty cell or none. */
	private String candy(int i) {
		if (i > 71 || item[i] == null || !item[i].getUserObject().toString().startsWith("candy")) {
			return null;
		}
		return item[i].getUserObject().toString();
	}

	/** Marks the cells of lines of three or more equal candies in a row or column; null when there are none. */
	private boolean[] findLines() {
		boolean[] lines = new boolean[72];
		boolean found = false;
		for (int i = 0; i < 72; i++) {
			String type = candy(i);
			if (type == null) {
				continue;
			}
			int right = 1, down = 1;
			while (i % 8 + right < 8 && type.equals(candy(i + right))) {
				right++;
			}
			while (type.equals(candy(i + down * 8))) {
				down++;
			}
			for (int k = 0; right > 2 && k < right; k++) {
				lines[i + k] = true;
			}
			for (int k = 0; down > 2 && k < down; k++) {
				lines[i + k * 8] = true;
			}
			found |= right > 2 || down > 2;
		}
		return found ? lines : null;
	}

	/** True if swapping two neighbouring items that may move would make a line. */
	boolean hasSwap() {
		for (int i = 0; i < 72; i++) {
			for (int j : new int[] {i + 1, i + 8}) {
				if (j < 72 && tool.isAdjacent(boxs.get(i), boxs.get(j)) && movable(i) && movable(j)) {
					exchange(i, j);
					boolean line = findLines() != null;
					exchange(i, j);
					if (line) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Plays "nomatch" and shuffles the candies that aren't locked among their cells; the board
	 * shuffles again once it settles, until a swap can make a line.
	 */
	private void shuffle() {
		game.playSound("nomatch");
		tool.setCanTouch(false);
		IntArray cells = new IntArray();
		Array<Image> candies = new Array<Image>();
		for (int i = 0; i < 72; i++) {
			if (candy(i) != null && lock[i] == null) {
				cells.add(i);
				candies.add(item[i]);
			}
		}
		candies.shuffle();
		for (int k = 0; k < cells.size; k++) {
			item[cells.get(k)] = candies.get(k);
			place(cells.get(k));
		}
	}

	/** Removes the marked candies and the bricks under them and breaks the marked locks instead. */
	private void clearLines(boolean[] lines) {
		int points = 0;
		for (int i = 0; i < 72; i++) {
			if (!lines[i]) {
				continue;
			}
			if (lock[i] != null) {
				vanish(lock[i]);
				lock[i] = null;
				game.playSound("lockboom");
				continue;
			}
			vanish(item[i]);
			item[i] = null;
			points += POINTS;
			if (brick[i] != null) {
				vanish(brick[i]);
				brick[i] = null;
				gameData.brick++;
				game.playSound("brickthrow");
			}
		}
		if (points > 0) {
			game.playSound("bomb_blast");
		}
		gameData.score += points;
		// The target score fills the bar up to its first star mark, 45 units of 148.
		stars.refush(points * 45f / gameData.target);
		showLabels();
	}

	/** A fruit in the lowest cell of its column leaves and counts; true if one did. */
	private boolean fruitsLeave() {
		boolean leave = false;
		for (int c = 0; c < 8; c++) {
			int i = 64 + c;
			while (i >= 0 && !boxs.get(i).isVisible()) {
				i -= 8;
			}
			if (i >= 0 && item[i] != null && item[i].getUserObject().toString().startsWith("fruit")) {
				gameData.fruitsFinsh[item[i].getUserObject().toString().charAt(5) - '0']++;
				item[i].addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
				item[i] = null;
				game.playSound("fruit_arrive");
				leave = true;
			}
		}
		return leave;
	}

	/**
	 * Items fall into the empty cells below them, past hidden and locked cells, and new ones come
	 * in at the top of each column; true if anything moved.
	 */
	private boolean fall() {
		boolean moved = false;
		for (int c = 0; c < 8; c++) {
			IntArray cells = new IntArray();
			for (int i = 64 + c; i >= 0; i -= 8) {
				if (boxs.get(i).isVisible() && lock[i] == null) {
					cells.add(i);
				}
			}
			int full = 0;
			for (int k = 0; k < cells.size; k++) {
				int i = cells.get(k), to = cells.get(full);
				if (item[i] != null && full++ != k) {
					item[to] = item[i];
					item[i] = null;
					place(to);
					moved = true;
				}
			}
			for (int k = full; k < cells.size; k++) {
				int to = cells.get(k);
				item[to] = newItem();
				item[to].setPosition(x(to), y(cells.peek()) + 58 * (k - full + 1));
				place(to);
				moved = true;
			}
		}
		return moved;
	}

	/**
	 * A random candy; in a fruit level a fruit instead while fewer than two are on the board and
	 * fewer have come in than the goals' total, fruit0's goal first, then fruit1's and fruit2's.
	 */
	private Image newItem() {
		String type = "candy" + game.RandomInt(0, 5);
		int[] goals = gameData.fruits;
		int onBoard = 0;
		for (int i = 0; i < 72; i++) {
			if (item[i] != null && item[i].getUserObject().toString().startsWith("fruit")) {
				onBoard++;
			}
		}
		if (gameData.comeOut < goals[0] + goals[1] + goals[2] && onBoard < 2) {
			int k = 0;
			for (int n = gameData.comeOut++; n >= goals[k]; k++) {
				n -= goals[k];
			}
			type = "fruit" + k;
		}
		Image image = game.getImage(type);
		image.setUserObject(type);
		image.setSize(58, 58);
		image.setOrigin(29, 29);
		getRoot().addActorBefore(header, image);
		return image;
	}

	/**
	 * Completed when the score reaches the target, every brick is cleared and every fruit goal is
	 * met; failed otherwise.
	 */
	private void end() {
		ended = true;
		boolean met = gameData.score >= gameData.target && gameData.brick == gameData.brickMax;
		for (int k = 0; k < 3; k++) {
			met &= gameData.fruitsFinsh[k] >= gameData.fruits[k];
		}
		game.var3dListener.showAd();
		if (met) {
			// A new panel each time.
			completed = new GroupCompleted(game);
			onClick(completed.next, () -> {
				// Next is the level this one unlocked: after level 48 the next scene's first.
				if (gameData.level == 48) {
					gameData.scene++;
					gameData.level = 1;
				} else {
					gameData.level++;
				}
				start();
			});
			onClick(completed.retry, this::start);
			onClick(completed.menu, this::toMenu);
			addActor(completed);
			// A completed level earns at least one star, also at exactly its target.
			completed.play(gameData, Math.max(1, stars.getStarNum()));
		} else {
			failed = new GroupFailed(game);
			onClick(failed.retry, this::start);
			onClick(failed.menu, this::toMenu);
			addActor(failed);
			failed.play(gameData);
		}
	}

	private void showPause() {
		if (ended || paused) {
			return;
		}
		paused = true;
		stop.play();
		addActor(stop);
		game.var3dListener.showAd();
	}

	/** To this scene's level select, which reads the scene from the user data. */
	private void toMenu() {
		game.setUserData(gameData.scene);
		game.setStage(StageSelect.class, game.FROMLEFTTORIGHT);
	}

	@Override
	public void back() {
		showPause();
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
