/*
 * Drives TrafficLight through Host: each test starts the Activity, advances the main looper with
 * idle or until, taps game points, and reads PlayLayer fields, the GameInfo preferences and the
 * two MediaPlayers. Cars are added by hand with car, crash and backUp, so each outcome comes from
 * fixed positions. Waits match the scene changes: about 2 s from launch to the main menu, 0.02 s
 * for a new scene to be taken up on the next 16 ms frame, and 1.3 s for a transition to finish.
 * GameConfig's statics carry the level and the sound switches, and some tests set them directly.
 */
package com.CyriVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.transitions.FadeTransition;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.CyriVik.TrafficLight.PlayLayer;

/** The game played through the Activity at 480x320, then the rules it rests on. */
public class TrafficLightTest extends Host {
	/**
	 * g_bSound and g_bMusic are static, and one test turns both off, so each test sets them on
	 * first rather than depending on what an earlier test left.
	 */
	@Before
	public void soundAndMusicOn() {
		GameConfig.g_bSound = true;
		GameConfig.g_bMusic = true;
	}

	/**
	 * Polls in 16 ms steps, at most 300 of them (about 4.8 s of looper time), then asserts, so a
	 * condition that never holds fails the test instead of looping forever.
	 */
	static void until(BooleanSupplier done) {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
			idle(0.016);
		assertTrue(done.getAsBoolean());
	}

	/** Launch, main menu, Start (at its point scaled to the screen): the new game's layer. */
	PlayLayer play() {
		start();
		// Two seconds covers the splash and its fade; the launch test sees the main menu by 1.7 s.
		idle(2);
		// Scaled by S_W and S_H so that the same tap also hits Start on the 960x640 screen.
		tap(435 * GameConfig.S_W, 250 * GameConfig.S_H);
		// A new scene is taken up only on the Director's next 16 ms frame, so an earlier read
		// would still find the main menu.
		idle(0.02);
		return (PlayLayer) layer();
	}

	/** A car put on the road by hand, in its direction's list. */
	static Car car(PlayLayer p, int dir, float x, float y) {
		// The car joins both the layer's children, at z 4, and its direction's list; a direction
		// that matches none of the first three goes to m_aryCarsBT.
		Car car = new Car(0, 0, dir);
		car.setPosition(x, y);
		p.addChild(car, 4);
		(dir == Car.DirType.LEFT2RIGHT ? p.m_aryCarsLR : dir == Car.DirType.RIGHT2LEFT ? p.m_aryCarsRL
				: dir == Car.DirType.TOP2BOTTOM ? p.m_aryCarsTB : p.m_aryCarsBT).add(car);
		return car;
	}

	/** A left-to-right car and a bottom-to-top one that meet in the crossing. */
	static void crash(PlayLayer p) {
		// The cars start 13 points apart on y 121; the crash test expects the conflict at x 246.5,
		// midway between 240 and 253.
		car(p, Car.DirType.LEFT2RIGHT, 240, 121);
		car(p, Car.DirType.BOTTOM2TOP, 253, 121);
		idle(0.02);
	}

	/** Five cars queued in one lane: the last one's stop point is off the screen. */
	static void backUp(PlayLayer p) {
		// Cars at x 4 to 8, one point apart, so each must queue behind the one before it.
		for (int i = 0; i < 5; i++)
			car(p, Car.DirType.LEFT2RIGHT, 4 + i, 121);
		idle(0.1);
	}

	static SharedPreferences prefs() {
		// Key hi in this file holds the best score; tests also write it to seed a best before
		// launch.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
	}

	/** The digits that a display's sprite rows show. */
	static String shown(Sprite[][] rows) {
		// Each row holds ten sprites, one per digit 0 to 9, and the index of each visible one is
		// appended; a row with none visible, such as a hidden leading zero, adds nothing.
		String s = "";
		for (Sprite[] row : rows)
			for (int j = 0; j < 10; j++)
				if (row[j].isVisible())
					s += j;
		return s;
	}

	@Test
	public void launchShowsTheSplashThenFadesIntoTheMainMenu() {
		start();
		// At 0.1 s the splash is up, by 0.4 s it is fading, and by 1.7 s the fade's in-scene has
		// replaced it.
		idle(0.1);
		assertTrue(layer() instanceof TrafficLight.HelloLayer);
		idle(0.3);
		assertTrue(Director.sharedDirector().getRunningScene() instanceof FadeTransition);
		idle(1.3);
		assertTrue(layer() instanceof TrafficLight.MainMenuLayer);
		assertFalse(Director.sharedDirector().getRunningScene() instanceof FadeTransition);
	}

	@Test
	public void startPlaysLevelOneAndSpawnsCars() throws Exception {
		prefs().edit().putInt("hi", 7).commit();
		PlayLayer p = play();
		assertEquals(1, GameConfig.g_nLevel);
		assertEquals(16, p.m_nTarget);
		assertEquals(7, p.m_nHiscore);
		assertTrue(p.m_bLeftStop && p.m_bRightStop);
		assertTrue(p.menuLeft_off.isVisible() && p.menuRight_off.isVisible());
		assertTrue(sound("m_backSound").isPlaying() && sound("m_backSound").isLooping());
		// By 100 timer ticks, level one is expected to have two cars on the horizontal road and
		// one on the vertical road.
		until(() -> p.m_nTimerCount >= 100);
		assertEquals(2, p.m_aryCarsLR.size() + p.m_aryCarsRL.size());
		assertEquals(1, p.m_aryCarsTB.size() + p.m_aryCarsBT.size());
		assertEquals("7", shown(p.m_imgBestNum));
		assertEquals("1", shown(p.m_imgLevelNum));
		assertEquals("16", shown(p.m_imgTargetNum));
	}

	@Test
	public void optionsTurnSoundAndMusicOff() throws Exception {
		start();
		idle(2);
		// Unlike play, these taps are not scaled by S_W and S_H.
		tap(285, 205);
		idle(1.3);
		TrafficLight.OptionLayer o = (TrafficLight.OptionLayer) layer();
		tap(320, 175);
		tap(320, 245);
		assertFalse(GameConfig.g_bSound || GameConfig.g_bMusic);
		assertTrue(o.sound_off.isVisible() && !o.sound_on.isVisible() && o.music_off.isVisible());
		tap(340, 100);
		idle(1.3);
		assertTrue(layer() instanceof TrafficLight.MainMenuLayer);
		tap(435, 250);
		idle(0.02);
		PlayLayer p = (PlayLayer) layer();
		assertFalse(sound("m_backSound").isPlaying());
		crash(p);
		assertTrue(p.m_bFailed);
		assertFalse(sound("m_noSound").isPlaying());
	}

	@Test
	public void lightsQueueALaneAtItsStopLineAndLetItPass() {
		PlayLayer p = play();
		Car first = car(p, Car.DirType.LEFT2RIGHT, 60, 121);
		Car second = car(p, Car.DirType.LEFT2RIGHT, 4, 121);
		Car right = car(p, Car.DirType.RIGHT2LEFT, 476, 173);
		idle(1);
		// The first car waits 18 points short of the left stop line at x 122, and the second waits
		// 41 points behind it, at 63; the right-to-left car waits 18 points past x 359, at 377.
		assertEquals(122 - 18, first.getPositionX(), 0);
		assertEquals(122 - 41 - 18, second.getPositionX(), 0);
		assertEquals(359 + 18, right.getPositionX(), 0);
		// These two taps turn the left and right lights from stop to go.
		tap(139, 98);
		tap(341, 223);
		assertTrue(p.menuLeft_on.isVisible() && p.menuRight_on.isVisible());
		idle(0.1);
		assertTrue(first.getPositionX() > 122 - 18 && right.getPositionX() < 359 + 18);
		// At x 497, past the 480-wide screen, the car must leave its list and the layer and count
		// as passed.
		Car leaving = car(p, Car.DirType.LEFT2RIGHT, 497, 147);
		idle(0.05);
		assertFalse(p.m_aryCarsLR.contains(leaving) || p.getChildren().contains(leaving));
		assertEquals(1, p.m_nCurPassed);
		assertEquals("1", shown(p.m_imgCurNum));
	}

	@Test
	public void crashShowsTheExplosionThenGameOverAndSavesTheBest() throws Exception {
		PlayLayer p = play();
		p.m_nCurPassed = 3;
		crash(p);
		assertTrue(p.m_bFailed);
		assertEquals(246.5f, p.m_ptConflict.x, 0);
		assertTrue(p.m_imgConflictAni[0].isVisible() || p.m_imgConflictAni[1].isVisible());
		assertTrue(sound("m_noSound").isPlaying());
		// The crashed cars are hidden after the explosion, and GameOverLayer comes after that.
		until(() -> !p.conflictCar1.isVisible());
		assertFalse(p.conflictCar2.isVisible());
		until(() -> layer() instanceof TrafficLight.GameOverLayer);
		assertEquals(3, prefs().getInt("hi", 0));
		assertFalse(sound("m_backSound").isPlaying());
	}

	@Test
	@Config(qualifiers = "w960dp-h640dp")
	public void onATwiceAsLargeScreenTheCrashIsFoundWhereTheCarsMeet() {
		PlayLayer p = play();
		car(p, Car.DirType.LEFT2RIGHT, 480, 242);
		car(p, Car.DirType.BOTTOM2TOP, 510, 242);
		idle(0.1);
		assertTrue(p.m_bFailed);
		// The cars sit at twice their 480x320 positions, so the conflict is at (480 + 510) / 2 =
		// 495.
		assertEquals(495, p.m_ptConflict.x, 0);
	}

	@Test
	public void aBackedUpLaneEndsTheGameAtOnce() {
		PlayLayer p = play();
		backUp(p);
		assertTrue(layer() instanceof TrafficLight.GameOverLayer);
		// A backed-up lane ends the game with no explosion: each animation frame is either null or
		// hidden.
		for (Sprite frame : p.m_imgConflictAni)
			assertTrue(frame == null || !frame.isVisible());
	}

	@Test
	public void levelUpShowsTheBannerThenTheNextLevelWithTheTotalHandedOn() {
		PlayLayer p = play();
		// One more passing car reaches level one's target of 16.
		p.m_nCurPassed = 15;
		car(p, Car.DirType.LEFT2RIGHT, 497, 147);
		idle(0.1);
		assertTrue(p.m_imgSuccess.isVisible() && !p.m_imgCongratulation.isVisible());
		assertEquals(16, prefs().getInt("hi", 0));
		until(() -> layer() != p);
		PlayLayer next = (PlayLayer) layer();
		assertEquals(2, GameConfig.g_nLevel);
		// The 16 cars passed in level one carry over, so 5 more in level two save a best of 21.
		assertEquals(18, next.m_nTarget);
		next.m_nCurPassed = 5;
		crash(next);
		until(() -> layer() instanceof TrafficLight.GameOverLayer);
		assertEquals(21, prefs().getInt("hi", 0));
	}

	@Test
	public void congratulationsAtLevelTen() {
		PlayLayer p = play();
		// Setting the level to 10 and the count to the target shows the congratulation banner
		// instead of the level-up one.
		GameConfig.g_nLevel = 10;
		p.m_nCurPassed = p.m_nTarget;
		idle(0.1);
		assertTrue(p.m_imgCongratulation.isVisible() && !p.m_imgSuccess.isVisible());
	}

	@Test
	public void gameOverMenuTriesTheLevelAgainOrGoesBackToTheMainMenu() {
		PlayLayer p = play();
		GameConfig.g_nLevel = 3;
		backUp(p);
		// Waits for the game-over transition to finish so that the menu can take the tap.
		idle(1.3);
		tap(240, 200);
		idle(0.02);
		assertTrue(layer() instanceof PlayLayer);
		assertEquals(3, GameConfig.g_nLevel);
		backUp((PlayLayer) layer());
		idle(1.3);
		tap(240, 90);
		idle(0.02);
		assertTrue(layer() instanceof TrafficLight.MainMenuLayer);
	}

	@Test
	public void theBestSurvivesANewGameAndARestartOfTheApp() {
		PlayLayer p = play();
		p.m_nCurPassed = 12;
		crash(p);
		until(() -> layer() instanceof TrafficLight.GameOverLayer);
		m_app.pause().stop().destroy();
		PlayLayer again = play();
		assertEquals(12, again.m_nHiscore);
		idle(0.05);
		assertEquals("12", shown(again.m_imgBestNum));
	}

	@Test
	public void pauseFreezesTheGameComingBackGoesOnAndDestroyFreesTheTextures() {
		PlayLayer p = play();
		m_app.pause();
		// While the Activity is paused, the Director posts no frames, so the timer must not move
		// during a second of looper time.
		int ticks = p.m_nTimerCount;
		idle(1);
		assertEquals(ticks, p.m_nTimerCount);
		m_app.resume();
		idle(0.5);
		// Half a second holds about 31 frames of 16 ms; the test asks for more than 20 ticks.
		assertTrue(p.m_nTimerCount > ticks + 20);
		m_app.pause().stop().restart().resume();
		idle(0.1);
		assertSame(p, layer());
		Texture2D logo = TextureManager.sharedTextureManager().addImage("Logo.png");
		m_app.pause().stop().destroy();
		// Destroy must empty the texture cache, so the same path then loads a new Texture2D.
		assertNotSame(logo, TextureManager.sharedTextureManager().addImage("Logo.png"));
	}

	@Test
	public void carsEnterAtTheirRoadFacingTheirWayAndHorizontalOnesStopAtTheirLimit() {
		start();
		// For each direction, in Car.DirType order: entry x, entry y and rotation in degrees.
		float[][] entry = { { 4, 147, 0 }, { 476, 199, 180 }, { 227, 316, 90 }, { 279, 4, 270 } };
		for (int dir = 0; dir < 4; dir++) {
			Car car = new Car(dir, 1, dir);
			assertEquals(entry[dir][0], car.getPositionX(), 0);
			assertEquals(entry[dir][1], car.getPositionY(), 0);
			assertEquals(entry[dir][2], car.getRotation(), 0);
		}
		Car lr = new Car(0, 0, Car.DirType.LEFT2RIGHT);
		lr.setPosition(40, 121);
		// The car ends at 32, 18 short of the limit 50, even though it started at 40, ahead of
		// that point.
		lr.setStop(true, 50);
		lr.move();
		assertEquals(50 - 18, lr.getPositionX(), 0);
		Car rl = new Car(0, 0, Car.DirType.RIGHT2LEFT);
		rl.setStop(true, 470);
		rl.move();
		assertEquals(470 + 18, rl.getPositionX(), 0);
		Car up = new Car(0, 0, Car.DirType.BOTTOM2TOP);
		// For this vertical car, the stop value 5 is not where it ends; the test expects y 8.
		up.setStop(true, 5);
		up.move();
		assertEquals(8, up.getPositionY(), 0);
	}

	@Test
	public void digitsShowEveryDigitButLeadingZeros() {
		PlayLayer p = play();
		// 0 must show a single digit, and 105 must keep its inner zero.
		int[] values = { 0, 7, 10, 105 };
		for (int v : values) {
			p.m_nHiscore = v;
			p.m_nCurPassed = v;
			idle(0.02);
			assertEquals(String.valueOf(v), shown(p.m_imgBestNum));
			assertEquals(String.valueOf(v), shown(p.m_imgCurNum));
		}
	}
}
