package com.galrelio.game.baozi;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;
import com.galrelio.center.json.JSONArray;
import com.galrelio.center.json.JSONException;
import com.galrelio.center.json.JSONObject;

/**
 * The level editor of the desktop build: picks a scene and level, edits its board, goals and
 * fruit numbers, and saves them as level/<scene>_<level>.json, the file StageGame plays.
 */
public class StageEdit extends DefaultStage {
	/** What a cell click puts: hidden, an item (second to seventh), a lock or a brick. */
	private static final String[] BRUSHES = {"hide", "star", "candy0", "candy1", "candy2", "candy3", "candy4", "lock", "brick1"};
	/** The numbers set with - and +: level, parameter, target and the three fruit goals. */
	private static final String[] NAMES = {"level", "param", "target", "fruit1", "fruit2", "fruit3"};
	private static final int[] STEPS = {1, 1, 100, 1, 1, 1}, MINS = {1, 1, 0, 0, 0, 0};
	private int[] numbers = {1, 1, 0, 0, 0, 0};
	private TextButton[] numberButtons = new TextButton[6], brushButtons = new TextButton[9];
	private TextButton sceneButton, typeButton;
	private int scene = 1, brush = 1;
	private String type;
	/** The board, cell i = row * 8 + column: hidden, or an item with a lock on top and a brick under. */
	private boolean[] hidden = new boolean[72], lock = new boolean[72], brick = new boolean[72];
	private String[] item = new String[72];
	private Group[] cells = new Group[72];

	/** Every control and cell is named; this one listener acts by the name. */
	private ClickListener click = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			String name = event.getListenerActor().getName();
			char c = name.charAt(0);
			if (name.equals("back")) {
				back();
			} else if (name.equals("save")) {
				save();
			} else if (name.equals("scene")) {
				scene = scene % 3 + 1;
				load();
			} else if (name.equals("type")) {
				type = type.equals("move") ? "time" : "move";
				show();
			} else if (c == 'b') {
				brush = name.charAt(1) - '0';
				show();
			} else if (c == '-' || c == '+') {
				int k = name.charAt(1) - '0';
				numbers[k] = Math.max(MINS[k], numbers[k] + (c == '+' ? STEPS[k] : -STEPS[k]));
				// A scene has 48 levels; choosing another level loads its file.
				if (k == 0) {
					numbers[0] = Math.min(numbers[0], 48);
					load();
				} else {
					show();
				}
			} else if (Character.isDigit(c)) {
				paint(Integer.parseInt(name));
			}
		}
	};

	public StageEdit(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		for (int i = 0; i < 72; i++) {
			// The same cell origins as the game's board, x = 8 + column*58, y = 580 - row*58.
			cells[i] = new Group();
			cells[i].setBounds(8 + i % 8 * 58, 580 - i / 8 * 58, 58, 58);
			cells[i].setName(i + "");
			cells[i].addListener(click);
			addActor(cells[i]);
		}
		button("back", "back", 5, 755, 60, Color.ORANGE);
		sceneButton = button("scene", "", 70, 755, 80, Color.ORANGE);
		button("save", "save", 415, 755, 60, Color.ORANGE);
		typeButton = button("type", "", 5, 710, 70, Color.ORANGE);
		number(0, 155, 755);
		number(1, 80, 710);
		number(2, 242, 710);
		for (int k = 3; k < 6; k++) {
			number(k, 2 + (k - 3) * 159, 665);
		}
		for (int b = 0; b < 9; b++) {
			brushButtons[b] = button("b" + b, BRUSHES[b], 3 + b * 53, 65, 50, Color.SKY);
		}
		load();
	}

	private TextButton button(String name, String text, float x, float y, float width, Color color) {
		TextButton button = game.getRectColorTextButton(width, 35, color, text);
		button.setPosition(x, y);
		button.setName(name);
		button.addListener(click);
		addActor(button);
		return button;
	}

	/** A number's - button, its value and its + button. */
	private void number(int k, float x, float y) {
		button("-" + k, "-", x, y, 30, Color.ORANGE);
		numberButtons[k] = button("=" + k, "", x + 33, y, 90, Color.LIGHT_GRAY);
		button("+" + k, "+", x + 126, y, 30, Color.ORANGE);
	}

	private String path() {
		return "level/" + scene + "_" + numbers[0] + ".json";
	}

	/** Reads the chosen level's file, or level/default.json when it has none, as the game does. */
	private void load() {
		HashMap<String, Object> map = new GameTool(null).parseJSONString(StageGame.levelText(path()));
		numbers[1] = (Integer) map.get("parameter");
		numbers[2] = (Integer) map.get("target");
		type = (String) map.get("type");
		try {
			// The fruit goals are strings, as the game reads them.
			for (int k = 0; k < 3; k++) {
				numbers[3 + k] = Integer.parseInt(((JSONArray) map.get("fruit")).getString(k));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject box = (JSONObject) map.get("box"), candy = (JSONObject) map.get("candy");
		for (int i = 0; i < 72; i++) {
			hidden[i] = lock[i] = brick[i] = false;
			item[i] = "star";
			try {
				hidden[i] = box.getInt(i + "") < 1;
				JSONArray stack = candy.getJSONArray(i + "");
				for (int p = 0; p < stack.length(); p++) {
					String s = stack.getString(p);
					if (s.equals("lock")) {
						lock[i] = true;
					} else if (s.equals("brick1")) {
						brick[i] = true;
					} else {
						item[i] = s;
					}
				}
			} catch (JSONException e) {
				// A cell missing from the file is shown with a star, as the game keeps it.
			}
		}
		show();
	}

	/** Hide hides the cell; an item makes it a plain stack of that item; lock and brick add theirs. */
	private void paint(int i) {
		hidden[i] = brush == 0;
		if (brush == 7) {
			lock[i] = true;
		} else if (brush == 8) {
			brick[i] = true;
		} else if (brush > 0) {
			item[i] = BRUSHES[brush];
			lock[i] = brick[i] = false;
		}
		show();
	}

	/** Shows the numbers, the chosen brush and the board. */
	private void show() {
		sceneButton.setText("scene " + scene);
		typeButton.setText(type);
		for (int k = 0; k < 6; k++) {
			numberButtons[k].setText(NAMES[k] + " " + numbers[k]);
		}
		for (int b = 0; b < 9; b++) {
			brushButtons[b].setColor(b == brush ? Color.WHITE : Color.GRAY);
		}
		for (int i = 0; i < 72; i++) {
			Group cell = cells[i];
			cell.clearChildren();
			Image bg = game.getRectImage(1, 1, 56, 56);
			bg.setColor(hidden[i] ? Color.DARK_GRAY : Color.LIGHT_GRAY);
			cell.addActor(bg);
			if (hidden[i]) {
				continue;
			}
			if (brick[i]) {
				image(cell, "brick1", 0);
			}
			if (item[i].equals("star")) {
				Label star = game.getLabel("star");
				star.setPosition(29 - star.getWidth() / 2, 29 - star.getHeight() / 2);
				cell.addActor(star);
			} else {
				image(cell, item[i], 8);
			}
			if (lock[i]) {
				image(cell, "lock", 0);
			}
		}
	}

	private void image(Group cell, String name, float inset) {
		Image image = game.getImage(name);
		image.setBounds(inset, inset, 58 - 2 * inset, 58 - 2 * inset);
		cell.addActor(image);
	}

	/** Writes the level in the form GameTool.parseJSONString reads; the fruit goals as strings. */
	private void save() {
		StringBuilder box = new StringBuilder(), candy = new StringBuilder();
		for (int i = 0; i < 72; i++) {
			String comma = i == 0 ? "" : ",";
			// A hidden cell keeps a plain stack, so no lock or brick is counted where none can be played.
			String stack = "\"" + item[i] + "\"";
			if (!hidden[i]) {
				stack = (brick[i] ? "\"brick1\"," : "") + stack + (lock[i] ? ",\"lock\"" : "");
			}
			box.append(comma + "\"" + i + "\":" + (hidden[i] ? 0 : 1));
			candy.append(comma + "\"" + i + "\":[" + stack + "]");
		}
		Gdx.files.local(path()).writeString("{\"parameter\":" + numbers[1] + ",\"target\":" + numbers[2]
				+ ",\"type\":\"" + type + "\",\"fruit\":[\"" + numbers[3] + "\",\"" + numbers[4] + "\",\"" + numbers[5]
				+ "\"],\"box\":{" + box + "},\"candy\":{" + candy + "}}", false, "UTF-8");
	}

	@Override
	public void reStart() {
		load();
	}

	@Override
	public void back() {
		game.setStage(StageHead.class, game.FROMLEFTTORIGHT);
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
