/*
 * Drives the StageEdit level editor by clicking its named buttons and grid cells, saving level 1_5
 * to local level/1_5.json and parsing it back with GameTool. A save taken before the edits is
 * compared with one taken after them, so each check looks at a change rather than an absolute
 * value. The teardown removes the saved file and then the folder.
 */
package com.galrelio.game.baozi;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.Headless;
import com.galrelio.center.json.JSONArray;
import com.galrelio.center.json.JSONObject;

/** The level editor, clicked as a user does. */
public class StageEditTest {
	private Stage stage;

	@After
	public void clean() {
		Gdx.files.local("level/1_5.json").delete();
		// Only an empty folder is deleted.
		Gdx.files.local("level").delete();
	}

	private void click(String name) {
		// findActor searches the whole stage tree for the actor with that name.
		Headless.click(stage.getRoot().findActor(name));
	}

	private void cell(int i) {
		// Clicks the centre of grid cell i in an 8-column grid of 58-pixel cells whose origin is
		// (8, 580), with rows going down. For example cell 9 is column 1, row 1: x = 8 + 58 + 29 =
		// 95 and y = 580 - 58 + 29 = 551.
		Headless.click(stage, 8 + i % 8 * 58 + 29, 580 - i / 8 * 58 + 29);
	}

	private HashMap<String, Object> saved() {
		click("save");
		return new GameTool(null).parseJSONString(Gdx.files.local("level/1_5.json").readString());
	}

	/**
	 * Joins the stack's names, each followed by a space, for example "brick1 star lock ".
	 */
	private String stack(HashMap<String, Object> level, int i) throws Exception {
		JSONArray array = ((JSONObject) level.get("candy")).getJSONArray(i + "");
		String s = "";
		for (int p = 0; p < array.length(); p++) {
			s += array.getString(p) + " ";
		}
		return s;
	}

	@Test
	public void savedLevelReadsBack() throws Exception {
		Game game = Headless.create(new Game(null));
		game.setStage(StageEdit.class, DefaultGame.FADEIN);
		stage = game.getStage();
		// These clicks come before the first save, so their effect is in both saves and isn't
		// compared.
		for (int i = 0; i < 4; i++) {
			click("+0");
		}
		HashMap<String, Object> before = saved();
		click("type");
		click("+1");
		click("+2");
		click("+3");
		click("+5");
		click("+5");
		// Brush b0 on cell 0 saves that cell's box as 0.
		click("b0");
		cell(0);
		// Brushes applied one after another to the same cell stack up in order, which gives brick1
		// star lock on cell 9.
		for (String brush : new String[] {"b1", "b7", "b8"}) {
			click(brush);
			cell(9);
		}
		click("b4");
		cell(10);
		click("b8");
		cell(10);
		click("b6");
		cell(11);
		HashMap<String, Object> after = saved();
		// The type button switches between move and time.
		assertEquals(before.get("type").equals("move") ? "time" : "move", after.get("type"));
		assertEquals((Integer) before.get("parameter") + 1, after.get("parameter"));
		assertEquals((Integer) before.get("target") + 100, after.get("target"));
		JSONArray fruit = (JSONArray) before.get("fruit"), fruitAfter = (JSONArray) after.get("fruit");
		assertEquals(Integer.parseInt(fruit.getString(0)) + 1 + "", fruitAfter.getString(0));
		assertEquals(fruit.getString(1), fruitAfter.getString(1));
		assertEquals(Integer.parseInt(fruit.getString(2)) + 2 + "", fruitAfter.getString(2));
		JSONObject box = (JSONObject) after.get("box");
		assertEquals(0, box.getInt("0"));
		assertEquals(1, box.getInt("9"));
		assertEquals("brick1 star lock ", stack(after, 9));
		assertEquals("brick1 candy2 ", stack(after, 10));
		assertEquals("candy4 ", stack(after, 11));
	}
}
