/*
 * Drives the whole game under Robolectric: each test resets Datas, builds and starts CatchTheEggs,
 * and ends the Director afterwards. Helpers run engine timers by idling the main looper, turn GL y
 * into view y for touches, search the node tree by type, and look for log lines. Tests cover the
 * home menu, keeping the sound setting, the level card, back key and lifecycle handling, and
 * rounds that are won, lost or paused.
 */
package com.dorbevex.game.catchtheeggsb;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CatchTheEggsTest {
	ActivityController<CatchTheEggs> controller;
	CatchTheEggs activity;

	@Before
	public void start() {
		// Datas is static and outlives each test, so it is reset before the activity reads it.
		Datas.resetAll();
		controller = Robolectric.buildActivity(CatchTheEggs.class).setup();
		activity = controller.get();
	}

	@After
	public void end() {
		// Ends the engine so the next test starts with no running scene.
		Director.getInstance().end();
	}

	static Scene running() {
		return Director.getInstance().getRunningScene();
	}

	static void advance(double seconds) {
		// Runs main-looper work that falls due within the span, which is how scheduled engine
		// timers and transitions advance.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	// Advances a tenth of a second at a time until the condition holds
	static void until(BooleanSupplier condition) {
		// Takes at most 200 steps, which is 20 simulated seconds, and then the assert fails
		// instead of looping forever.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			advance(0.1);
		assertTrue(condition.getAsBoolean());
	}

	void touch(int action, float x, float glY) {
		// Tests give y from the bottom, as the engine does, while a view event counts from the
		// top; with height 320, a GL y of 100 becomes 220.
		float y = Director.getInstance().getWindowSize().height - glY;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(Node node) {
		touch(MotionEvent.ACTION_DOWN, node.getPositionX(), node.getPositionY());
		touch(MotionEvent.ACTION_UP, node.getPositionX(), node.getPositionY());
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Depth-first with each parent before its children, so list order follows child order, which
	 * the get(0) and get(1) calls rely on.
	 */
	static <T extends Node> List<T> find(Node node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Node child : node.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			found.addAll(find(child, type));
		}
		return found;
	}

	// sound, play, score, more
	static List<Node> homeButtons() {
		return find(running(), Menu.class).get(0).getChildren();
	}

	static HomePageLayer home() {
		return (HomePageLayer) running().getChildren().get(0);
	}

	/**
	 * True only for an exact message match under the tag.
	 */
	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(msg))
				return true;
		return false;
	}

	@Test
	public void startOpensHomeScreen() {
		assertTrue(running() instanceof HomeScene);
		assertEquals(4, homeButtons().size());
		assertFalse(home().soundOffLabel.isVisible());
		assertEquals(R.raw.backgroundsound1, AudioManager.getBackgroundMusic());
		assertTrue(logged("AdMob", "loadAd"));
		assertTrue(logged("OpenFeint", "initialize Catch the Eggs"));
		assertEquals(20, Days.targets[0]);
	}

	@Test
	public void soundButtonTogglesAndIsKept() {
		tap(homeButtons().get(0));
		assertFalse(Settings.isSoundOn);
		assertTrue(home().soundOffLabel.isVisible());
		assertEquals(0, AudioManager.getBackgroundMusic());

		// The static is forced back to true before the rebuild, so the checks below prove the off
		// value came from the saved preferences.
		controller.pause().stop().destroy();
		Settings.isSoundOn = true;
		controller = Robolectric.buildActivity(CatchTheEggs.class).setup();
		activity = controller.get();
		assertFalse(Settings.isSoundOn);
		assertTrue(home().soundOffLabel.isVisible());
		assertEquals(0, AudioManager.getBackgroundMusic());

		tap(homeButtons().get(0));
		assertTrue(Settings.isSoundOn);
		assertFalse(home().soundOffLabel.isVisible());
		assertEquals(R.raw.backgroundsound1, AudioManager.getBackgroundMusic());
	}

	@Test
	public void playShowsLevelCardThenRound() {
		tap(homeButtons().get(1));
		assertTrue(running() instanceof CrossFadeTransition);
		assertEquals(0, AudioManager.getBackgroundMusic());
		advance(2.1);
		assertTrue(running() instanceof LevelScene);
		List<AtlasLabel> labels = find(running(), AtlasLabel.class);
		assertEquals("1", labels.get(0).getText());
		assertEquals("20", labels.get(1).getText());

		// Back on the level card is ignored: the scene stays the same and the activity is not
		// finishing.
		back();
		assertTrue(running() instanceof LevelScene);
		assertFalse(activity.isFinishing());

		// The level card moves on by itself after about two seconds, through another fade.
		advance(2.1);
		assertTrue(running() instanceof CrossFadeTransition);
		advance(2.1);
		assertTrue(running() instanceof GameScene);
	}

	@Test
	public void backOnHomeSavesAndExits() {
		tap(homeButtons().get(0));
		SecurityManager old = System.getSecurityManager();
		// System.exit throws instead of ending the test JVM, and the empty checkPermission still
		// lets the old manager be restored.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			back();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Back also saved the sound setting that the first tap turned off.
		assertFalse(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("isSoundOn", true));
	}

	@Test
	public void scoreAndMoreButtons() {
		tap(homeButtons().get(2));
		assertTrue(logged("OpenFeint", "Dashboard.open"));
		assertTrue(logged("AudioManager", "effect " + R.raw.click));

		tap(homeButtons().get(3));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=com.dorbevex", intent.getDataString());

		// no app handles the market scheme: the game stays on its home screen
		shadowOf(activity.getApplication()).checkActivities(true);
		Scene scene = running();
		tap(homeButtons().get(3));
		assertEquals(scene, running());
	}

	@Test
	public void lifecycleHoldsWakeLockAndDirector() {
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		tap(homeButtons().get(1));
		controller.pause();
		assertFalse(wakeLock.isHeld());
		// While the activity is paused, three seconds do not finish the two-second fade, so the
		// Director pauses with it.
		advance(3);
		assertTrue(running() instanceof CrossFadeTransition);

		controller.resume();
		assertTrue(wakeLock.isHeld());
		advance(2.1);
		assertTrue(running() instanceof LevelScene);

		controller.pause().stop().destroy();
		assertNull(running());
		assertTrue(logged("AdMob", "destroy"));
	}

	GameLayer startRound() {
		// Skips home and the level card; GameScene exposes its layer.
		GameScene scene = new GameScene();
		Director.getInstance().replaceScene(scene);
		return scene.gameLayer;
	}

	// Drags the baskets under the next egg and waits for the catch
	void catchNextEgg(GameLayer game) {
		until(() -> !game.eggs.isEmpty());
		Sprite egg = game.eggs.get(0);
		// Only x matters for the baskets; the down event first runs the began path, which also
		// hides the guide.
		touch(MotionEvent.ACTION_DOWN, 0, 100);
		touch(MotionEvent.ACTION_MOVE, egg.getPositionX(), 100);
		int score = Datas.score;
		// Waits for the catch; with one basket, its centre now sits at the egg's x.
		until(() -> Datas.score > score);
	}

	@Test
	public void roundCatchesEggsAndWinsTheDay() {
		// goldEggRate 10 makes the gold chance 0.1 × 10 = 1, so the caught egg pays money, and a
		// target of 1 makes one catch win.
		Datas.goldEggRate = 10;
		Days.targets[0] = 1;
		GameLayer game = startRound();
		assertEquals(4, game.hens.size());
		assertTrue(game.guide.isVisible());
		assertEquals(R.raw.backgroundsound2, AudioManager.getBackgroundMusic());
		// The first egg comes one lay interval after start, which this test pins between 1.9 and
		// 2.1 seconds.
		advance(1.9);
		assertTrue(game.eggs.isEmpty());
		advance(0.2);
		assertEquals(1, game.eggs.size());

		touch(MotionEvent.ACTION_DOWN, 0, 100);
		// A touch at x 0 clamps the row to the left edge.
		assertEquals(game.baskets.get(0).getWidth() / 2, game.baskets.get(0).getPositionX(), 0.01f);
		assertFalse(game.guide.isVisible());
		assertFalse(Datas.isGuideDisplay);

		float eggX = game.eggs.get(0).getPositionX();
		catchNextEgg(game);
		assertEquals(eggX, game.baskets.get(0).getPositionX(), 0.01f);
		assertEquals(1, Datas.score);
		assertEquals(1, Datas.money);
		assertEquals("1", game.caughtLabel.getText());
		assertTrue(logged("AudioManager", "effect " + R.raw.inbasket));
		// win raises the day at once, before the level card appears.
		assertEquals(2, Datas.day);
		assertEquals(0, AudioManager.getBackgroundMusic());

		advance(2.1);
		assertTrue(running() instanceof LevelScene);
		assertEquals("2", find(running(), AtlasLabel.class).get(0).getText());
	}

	@Test
	public void dayNeverPassesMaxLevel() {
		Datas.day = Days.MAX_LEVEL;
		Days.targets[Days.MAX_LEVEL - 1] = 1;
		catchNextEgg(startRound());
		assertEquals(Days.MAX_LEVEL, Datas.day);
	}

	@Test
	public void missedEggsUseStrawThenHeartsThenRetry() {
		// With one straw and one heart, the first missed egg uses the straw and the second ends
		// the round; score 3 checks that retry keeps it.
		Datas.strawAmount = 1;
		Datas.heartAmount = 1;
		Datas.score = 3;
		GameLayer game = startRound();
		assertTrue(game.straw.isVisible());
		// Baskets between the hens catch nothing
		touch(MotionEvent.ACTION_DOWN, game.sWidth / 2, 100);
		until(() -> Datas.strawAmount == 0);
		assertFalse(game.straw.isVisible());
		assertEquals(1, Datas.heartAmount);
		assertTrue(logged("AudioManager", "effect " + R.raw.eggbreak));

		until(() -> game.isOver);
		assertEquals(0, Datas.heartAmount);
		assertEquals("0", game.heartLabel.getText());
		int eggs = game.eggs.size();
		advance(3);
		assertEquals(eggs, game.eggs.size());

		// The first menu item is retry: hearts come back to 5 while the score and the day stay.
		tap(game.menu.getChildren().get(0));
		assertTrue(running() instanceof LevelScene);
		assertEquals(5, Datas.heartAmount);
		assertEquals(3, Datas.score);
		assertEquals(1, Datas.day);
	}

	@Test
	public void backPausesRoundUntilResumeOrExit() {
		Datas.score = 3;
		GameLayer game = startRound();
		until(() -> !game.eggs.isEmpty());
		Sprite egg = game.eggs.get(0);
		float y = egg.getPositionY();
		back();
		assertTrue(game.isPaused);
		advance(3);
		// The egg has not moved and no new egg was laid during the pause.
		assertEquals(y, egg.getPositionY(), 0.01f);
		assertEquals(1, game.eggs.size());
		back();
		assertEquals(1, find(game, Menu.class).size());

		tap(game.menu.getChildren().get(0));
		assertFalse(game.isPaused);
		advance(0.5);
		assertTrue(egg.getPositionY() < y);

		back();
		tap(game.menu.getChildren().get(1));
		assertTrue(running() instanceof HomeScene);
		assertEquals(0, Datas.score);
		assertEquals(R.raw.backgroundsound1, AudioManager.getBackgroundMusic());
	}
}
