/*
 * Steps through the baozi screens on a headless game: loading, the title screen with its switches,
 * the scene menu with its locks, level select and the star bar. The listener counts esc calls so
 * that the title's back key can be checked against the launcher callback. Clicks are given in
 * stage coordinates through Headless.click, and each test starts from cleared saved values.
 */
package com.galrelio.game.baozi;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.Headless;
import com.galrelio.center.Var3dListener;

public class ScreensTest {
	private int escs;
	private Game game;

	@Before
	public void create() {
		game = Headless.create(new Game(new Var3dListener() {
			public void esc() {
				escs++;
			}

			public void closeAd() {
			}

			public void showAd() {
			}
		}));
	}

	@Test
	public void loadingShowsTheTitleScreenAfterThreeSeconds() {
		StageLoading loading = (StageLoading) game.getStage();
		loading.act(1);
		assertSame(loading, game.getStage());
		// time is in milliseconds; moving it back 3000 makes the next act see the delay as passed
		// without waiting.
		loading.time -= 3000;
		loading.act(1);
		assertTrue(game.getStage() instanceof StageHead);
	}

	@Test
	public void titleScreenSavesItsSwitchesPlaysAndHandsBackToTheLauncher() {
		game.setStage(StageHead.class, DefaultGame.FADEIN);
		StageHead head = (StageHead) game.getStage();
		// These two points are the sound and music switches, and the saved values go false once
		// each has been clicked.
		Headless.click(head, 190, 120);
		Headless.click(head, 288, 120);
		assertFalse(game.isSound());
		assertFalse(game.isMusic());
		// Back on the title screen is passed on to the launcher's esc instead of changing stage.
		head.keyDown(Keys.BACK);
		assertEquals(1, escs);
		Headless.click(head, 240, 290);
		assertTrue(game.getStage() instanceof StageMenu);
	}

	@Test
	public void sceneMenuLocksScenesUntilTheyOpenAndGoesBackToTheTitle() {
		game.setStage(StageMenu.class, DefaultGame.FADEIN);
		StageMenu menu = (StageMenu) game.getStage();
		assertTrue(menu.lock2.hasParent());
		assertTrue(menu.lock3.hasParent());
		menu.back();
		assertTrue(game.getStage() instanceof StageHead);

		game.putVaule("scene2", true);
		// Stages are cached, so the same menu instance comes back and now shows lock2 removed
		// because scene2 is saved as open.
		game.setStage(StageMenu.class, DefaultGame.FROMLEFTTORIGHT);
		assertFalse(menu.lock2.hasParent());
		assertTrue(menu.lock3.hasParent());
		Headless.click(menu.fang2);
		assertTrue(game.getStage() instanceof StageSelect);
		// The clicked scene's number becomes the game's user data, which StageSelect reads.
		assertEquals(2, game.getUserData());
	}

	@Test
	public void levelSelectStartsOnlyOpenLevelsAndKeepsThePage() {
		// A saved star value of 0 for level 18 of scene 1 opens that level; the user data 1
		// chooses scene 1.
		game.putVaule("highStar1_18", 0);
		game.setUserData(1);
		game.setStage(StageSelect.class, DefaultGame.FADEIN);
		StageSelect select = (StageSelect) game.getStage();
		// The title stands on the background, above the top row.
		assertEquals(630, select.getActors().get(1).getY(), 0);
		// On the first page this point holds a level that isn't open, so the click leaves the
		// stage unchanged.
		Headless.click(select, 187, 590);
		assertSame(select, game.getStage());

		Headless.click(select, 360, 120);
		Headless.click(select, 187, 590);
		assertTrue(game.getStage() instanceof StageGame);
		assertEquals(18, ((GameData) game.getUserData()).level);
		// page1 now holds -1 rather than the default 0, so the page reached by the earlier click
		// was saved.
		assertEquals(-1, game.getVaule("page1", 0));
	}

	@Test
	public void aFullStarBarGivesThreeStars() {
		GroupStars stars = new GroupStars(game);
		// 148 is a full bar, and a full bar gives three stars.
		stars.refush(148);
		assertEquals(3, stars.getStarNum());
	}
}
