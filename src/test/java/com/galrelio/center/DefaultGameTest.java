/*
 * Tests of DefaultGame through the baozi Game on the headless backend: stage caching and
 * transitions, back keys, typed saved values kept across game instances, RandomInt's range, the
 * JSON parser's failures and GameTool's box visibility. Most tests start from Headless.create,
 * which clears the saved "baozi" preferences first, so each of them begins from default values.
 */
package com.galrelio.center;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.galrelio.center.json.JSONException;
import com.galrelio.center.json.JSONObject;
import com.galrelio.game.baozi.Game;
import com.galrelio.game.baozi.GameTool;

public class DefaultGameTest {
	/** Counts the calls that the game makes on it. */
	public static class Counting extends DefaultStage {
		int inits, reStarts, backs;

		public Counting(DefaultGame game) {
			super(game);
		}

		public void init() { inits++; }
		public void reStart() { reStarts++; }
		public void back() { backs++; }
		public void pause() {}
		public void resume() {}
		public void changing(float width, float height) {}
	}

	/**
	 * A second stage class, so that setStage really switches stages and a later return to Counting
	 * can be told apart.
	 */
	public static class Other extends Counting {
		public Other(DefaultGame game) {
			super(game);
		}
	}

	@Test
	public void stagesInitOnFirstVisitRestartLaterAndTakeTheBackKey() {
		DefaultGame game = new Game(null);
		// Called before create, so the test fails if either of them throws on a game that has no
		// stage yet.
		game.pause();
		game.resume();
		Headless.create(game);
		game.setStage(Counting.class, DefaultGame.FADEIN);
		Counting first = (Counting) game.getStage();
		// Asking for the stage already shown, even with another transition, keeps the same
		// instance and calls neither init nor reStart.
		game.setStage(Counting.class, DefaultGame.FROMRIGHTTOLEFT);
		assertSame(first, game.getStage());
		assertEquals(1, first.inits);
		assertEquals(0, first.reStarts);

		game.setStage(Other.class, DefaultGame.FROMLEFTTORIGHT);
		assertTrue(game.getStage() instanceof Other);
		// Coming back from another stage reuses the cached instance and calls reStart instead of a
		// second init.
		game.setStage(Counting.class, DefaultGame.FADEIN);
		assertSame(first, game.getStage());
		assertEquals(1, first.inits);
		assertEquals(1, first.reStarts);

		// BACK and ESCAPE both reach back, which is why the count is 2.
		first.keyDown(Keys.BACK);
		first.keyDown(Keys.ESCAPE);
		assertEquals(2, first.backs);
	}

	@Test
	public void savedValuesKeepTheirTypeAndSurviveARestart() {
		DefaultGame game = Headless.create(new Game(null));
		assertTrue(game.isSound());
		assertEquals(-1, game.getVaule("highStar1_2", -1));
		assertEquals(false, game.getVaule("scene2", false));
		game.putVaule("highStar1_2", 3);
		game.putVaule("scene2", true);
		// The flush writes the values so that a second game reading the same preferences sees
		// them.
		game.flush();
		game.setIsSound(false);
		game.setIsMusic(false);

		DefaultGame again = new Game(null);
		// Calling create directly, not Headless.create, keeps the saved values from being cleared.
		again.create();
		assertEquals(3, again.getVaule("highStar1_2", -1));
		assertEquals(true, again.getVaule("scene2", false));
		assertFalse(again.isSound());
		assertFalse(again.isMusic());
	}

	@Test
	public void randomIntLeavesOutItsMaximum() {
		DefaultGame game = Headless.create(new Game(null));
		for (int i = 0; i < 200; i++) {
			// 200 draws that all return 0 show that the maximum 1 is never produced.
			assertEquals(0, game.RandomInt(0, 1));
		}
	}

	@Test
	public void badTextMissingKeysAndWrongTypesThrow() throws JSONException {
		JSONObject level = new JSONObject("{\"type\":\"move\",\"target\":10,\"box\":{\"0\":0},\"candy\":{\"0\":[\"candy1\",5]}}");
		assertEquals("move", level.getString("type"));
		assertEquals(10, level.getInt("target"));
		assertEquals("candy1", level.getJSONObject("candy").getJSONArray("0").getString(0));
		// A truncated object and a top-level array are both rejected by the JSONObject
		// constructor.
		String[] bad = {"{\"a\":", "[1]"};
		for (String text : bad) {
			try {
				new JSONObject(text);
				fail(text);
			} catch (JSONException expected) {
			}
		}
		// Getters throw instead of returning defaults: for a missing key, a string read as an int,
		// an object read as an array, and an index past the end of an array.
		try {
			level.getInt("parameter");
			fail();
		} catch (JSONException expected) {
		}
		try {
			level.getInt("type");
			fail();
		} catch (JSONException expected) {
		}
		try {
			level.getJSONArray("box");
			fail();
		} catch (JSONException expected) {
		}
		try {
			level.getJSONObject("candy").getJSONArray("0").getString(1);
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void aBoxWithoutAnEntryStaysVisible() {
		// Only libGDX is started here, since GameTool runs without a created game.
		Headless.start();
		GameTool tool = new GameTool(null);
		// Box "0" is 0 and boxes 1 to 70 are 1, while cell 71 has no entry at all.
		String box = "\"0\":0";
		for (int i = 1; i < 71; i++) {
			box += ",\"" + i + "\":1";
		}
		HashMap<String, Object> level = tool.parseJSONString("{\"parameter\":1,\"candy\":{},\"target\":1,\"box\":{" + box + "},\"type\":\"move\",\"fruit\":[]}");
		Array<Image> boxs = new Array<Image>();
		for (int i = 0; i < 72; i++) {
			boxs.add(new Image());
		}
		// A box value of 0 hides its image, and a cell missing from "box" keeps the image visible,
		// as the check on 71 shows.
		tool.setBoxs(boxs, level);
		assertFalse(boxs.get(0).isVisible());
		assertTrue(boxs.get(1).isVisible());
		assertTrue(boxs.get(71).isVisible());
	}
}
