/*
 * Plays StageGame on boards that the test writes to level/9_1.json. play builds a board where no
 * line and no swap exists, overrides the given cells, seeds MathUtils.random so refills repeat
 * between runs, and clicks away the mission panel. swap taps two cells and settles by acting 100
 * times at 0.1 s, 10 s in all. The tests cover scoring, moves, falling, locks, bricks, fruits,
 * shuffling, completion and time-out, and the teardown deletes the level folder.
 */
package com.galrelio.game.baozi;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.Headless;
import com.galrelio.center.Var3dListener;

public class StageGameTest {
	/**
	 * A move level with 5 moves, a target of 30 and no fruits to collect.
	 */
	private static final String MOVES = "\"type\":\"move\",\"parameter\":5,\"target\":30,\"fruit\":[\"0\",\"0\",\"0\"]";
	private static final String C0 = "\"candy0\"", C1 = "\"candy1\"";
	private Game game;
	private StageGame stage;

	@After
	public void removeLevel() {
		Gdx.files.local("level").deleteDirectory();
	}

	/**
	 * Plays level 9_1 of the head and a board in no line and with no swap that makes one, cell k
	 * holding candy (row + 2 * column) % 5, with the given cells set to other stacks ("" hides
	 * one), past its mission panel. New candies come in the same order in every run.
	 */
	private void play(String head, Object... cells) {
		StringBuilder box = new StringBuilder(), candy = new StringBuilder();
		for (int i = 0; i < 72; i++) {
			// Row is i / 8 and column is i % 8, and candies step by 1 down a column and by 2 along
			// a row, mod 5, so no three neighbours match. For example cell 9 (row 1, column 1)
			// gets candy3.
			String stack = "\"candy" + (i / 8 + i % 8 * 2) % 5 + "\"";
			for (int k = 0; k < cells.length; k += 2) {
				// Cells are given as pairs of index and stack; an Integer key equals only its own
				// cell, and a later pair for the same cell wins.
				stack = cells[k].equals(i) ? (String) cells[k + 1] : stack;
			}
			// An empty stack gets box 0, which hides the cell.
			box.append(",\"" + i + "\":" + (stack.isEmpty() ? 0 : 1));
			candy.append(",\"" + i + "\":[" + stack + "]");
		}
		Headless.start();
		Gdx.files.local("level/9_1.json").writeString("{" + head + ",\"box\":{" + box.substring(1)
				+ "},\"candy\":{" + candy.substring(1) + "}}", false);
		game = Headless.create(new Game(new Var3dListener() {
			public void esc() {
			}

			public void closeAd() {
			}

			public void showAd() {
			}
		}));
		GameData data = new GameData();
		data.scene = 9;
		data.level = 1;
		game.setUserData(data);
		game.setStage(StageGame.class, DefaultGame.FADEIN);
		stage = (StageGame) game.getStage();
		stage.act(1);
		// Before the mission panel is dismissed, left equals the level's parameter.
		assertEquals(stage.gameData.parameter, stage.left, 0);
		// The seed is set after the stage is built so that every refill draws the same sequence.
		MathUtils.random.setSeed(1);
		Headless.click(stage.mission);
	}

	/** Taps cell a, then cell b, and lets everything settle. */
	private void swap(int a, int b) {
		Headless.click(stage.item[a]);
		Headless.click(stage.item[b]);
		settle();
	}

	private void settle() {
		for (int k = 0; k < 100; k++) {
			stage.act(0.1f);
		}
	}

	@Test
	public void aSwapThatMakesALineScoresAndCostsAMove() {
		// Cells 64 and 65 (row 8) and 58 (row 7, column 2) become candy1; moving 58 down to 66
		// makes 64, 65 and 66 a row of three.
		play(MOVES, 64, C1, 65, C1, 58, C1);
		swap(58, 66);
		assertTrue(stage.gameData.score >= 30);
		// The swap that made a line cost one move: 5 becomes 4.
		assertEquals(4, stage.left, 0);
	}

	@Test
	public void aSwapWithoutALineGoesBackForFree() {
		play(MOVES, 64, C1, 65, C1, 58, C1);
		Image first = stage.item[0];
		// Cells 0 and 1 hold candy0 and candy2, which make no line, so the swap reverts: the image
		// is back at x 8, no move is spent and nothing is scored.
		swap(0, 1);
		assertSame(first, stage.item[0]);
		assertEquals(8, first.getX(), 0);
		assertEquals(5, stage.left, 0);
		assertEquals(0, stage.gameData.score);
	}

	@Test
	public void aColumnLineLetsCandiesFallPastAHiddenCellAndNewOnesComeIn() {
		// Candy0 at 51 and 59 (column 3) and at 68; swapping 68 into 67 makes a column line, while
		// cell 43 above it is hidden.
		play(MOVES, 51, C0, 59, C0, 68, C0, 43, "");
		Image above = stage.item[35];
		swap(68, 67);
		// The image from cell 35 falls past hidden cell 43 into 67, landing at y 116, and after
		// refilling every cell but 43 holds an item.
		assertSame(above, stage.item[67]);
		assertEquals(116, above.getY(), 0);
		for (int i = 0; i < 72; i++) {
			assertEquals(i != 43, stage.item[i] != null);
		}
	}

	@Test
	public void aLockedCandyStaysAndALineBreaksItsLock() {
		play(MOVES, 64, C1 + ",\"lock\"", 65, C1, 58, C1);
		Image locked = stage.item[64];
		// A locked cell can't be swapped, so left stays at 5.
		swap(64, 56);
		assertEquals(5, stage.left, 0);
		swap(58, 66);
		// The line through 64 removes the lock but keeps the same candy image there.
		assertNull(stage.lock[64]);
		assertSame(locked, stage.item[64]);
	}

	@Test
	public void aLineOverABrickClearsIt() {
		play(MOVES, 64, C1, 65, "\"brick1\"," + C1, 58, C1);
		// One brick under cell 65 makes brickMax 1, and the line over it counts the brick and
		// clears it.
		assertEquals(1, stage.gameData.brickMax);
		swap(58, 66);
		assertEquals(1, stage.gameData.brick);
		assertNull(stage.brick[65]);
	}

	@Test
	public void aFruitInTheLowestCellOfItsColumnLeaves() {
		play("\"type\":\"time\",\"parameter\":60,\"target\":30,\"fruit\":[\"1\",\"0\",\"0\"]",
				0, "", 8, "", 16, "", 24, "", 32, "", 40, "", 48, "", 56, "", 64, C1, 65, C1, 58, C1);
		swap(58, 66);
		assertEquals(1, stage.gameData.comeOut);
		assertEquals(1, stage.gameData.fruitsFinsh[0]);
	}

	@Test
	public void aBoardWithNoSwapIsShuffledAroundItsLocksAndFruits() {
		// The base board has no swap; one act shuffles it, and the fruit at 20 and the locked
		// candy at 30 stay in place with the lock kept.
		play(MOVES, 20, "\"fruit0\"", 30, C0 + ",\"lock\"");
		Image fruit = stage.item[20], locked = stage.item[30];
		assertFalse(stage.hasSwap());
		stage.act(0.1f);
		assertTrue(stage.hasSwap());
		assertSame(fruit, stage.item[20]);
		assertSame(locked, stage.item[30]);
		assertNotNull(stage.lock[30]);
	}

	@Test
	public void completingUnlocksTheNextLevelThatNextPlays() {
		// The only "5" in MOVES is the move count, so this level has a single move, and the line
		// scores exactly the target of 30.
		play(MOVES.replace("5", "1"), 64, C1, 65, C1, 58, C1);
		swap(58, 66);
		assertTrue(stage.completed.hasParent());
		// Exactly the target earns one star.
		assertEquals(30, stage.gameData.score);
		// The cleared level saves 1 star, and the next level opens with 0 stars.
		assertEquals(1, game.getVaule("highStar9_1", -1));
		assertEquals(0, game.getVaule("highStar9_2", -1));
		Headless.click(stage.completed.next);
		assertEquals(2, stage.gameData.level);
		// The next button loads level 2, which starts with 20 moves left.
		assertEquals(20, stage.left, 0);
	}

	@Test
	public void timeRunningOutShortOfTheTargetFails() {
		// A time level of 5 seconds with a target of 1000 and no swap made; settle runs 10
		// seconds, long enough for time to run out.
		play(MOVES.replace("move", "time").replace("30", "1000"));
		settle();
		assertTrue(stage.failed.hasParent());
		// Failing leaves level 2 unopened, still at the default -1.
		assertEquals(-1, game.getVaule("highStar9_2", -1));
		Headless.click(stage.failed.menu);
		// The menu button leaves with scene 9 as the user data.
		assertEquals(9, game.getUserData());
	}
}
