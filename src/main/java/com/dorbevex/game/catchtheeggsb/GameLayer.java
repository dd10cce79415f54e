/*
 * Runs one round of the current day. The constructor lays out background, hens, straw, baskets,
 * HUD and guide, then schedules layEgg every Days.interval seconds and fall on every tick. layEgg
 * adds eggs to the shared eggs list. fall moves them down and sends each egg that reaches the
 * basket row or the ground through removeEgg and then catchEgg or breakEgg, which update Datas and
 * the labels and may end the round. isPaused and isOver gate both scheduled methods and basket
 * movement, and touches drag the whole row through moveBaskets.
 */
package com.dorbevex.game.catchtheeggsb;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/* One round of a day: hens lay eggs, the baskets catch them
 */
class GameLayer extends Layer {
	// Day tables are indexed by day-1
	final int dayIndex = Datas.day - 1;
	final float sWidth;
	final float sHeight;
	/**
	 * Height of the straw sprite, used as the ground line even when the straw is hidden; eggs
	 * whose bottom reaches it break.
	 */
	final float groundY;
	final Random random = new Random();
	/**
	 * layEgg picks from these at random and the HUD height is read from the first, so a day needs
	 * at least one hen.
	 */
	final ArrayList<Sprite> hens = new ArrayList<Sprite>();
	/**
	 * All baskets share one y, and fall treats the first and last as the two ends of a single
	 * catching row, so the list must stay ordered left to right.
	 */
	final ArrayList<Sprite> baskets = new ArrayList<Sprite>();
	final ArrayList<Sprite> eggs = new ArrayList<Sprite>();
	/**
	 * Subset of eggs; removing an egg from here on a catch tells catchEgg whether it was gold.
	 */
	final Set<Sprite> goldEggs = new HashSet<Sprite>();
	final Sprite straw;
	final Sprite guide;
	final AtlasLabel heartLabel;
	final AtlasLabel caughtLabel;
	int caught = 0;
	boolean isPaused = false;
	boolean isOver = false;
	// Pause or lost menu with its background, while shown
	Sprite menuBackground;
	Menu menu;

	public GameLayer() {
		final WYSize s = Director.getInstance().getWindowSize();
		sWidth = s.width;
		sHeight = s.height;
		// background
		final Sprite background = Sprite.make(R.drawable.background2);
		background.setPosition(sWidth / 2, sHeight / 2);
		background.setBlend(false);
		addChild(background);

		// Hens spread evenly along the top, below the banner
		for (int i = 0; i < Days.henAmount[dayIndex]; i++) {
			final Sprite hen = Sprite.make(R.drawable.hen);
			// Each hen is centred in one of henAmount equal columns: four hens on a 480-wide
			// screen sit at x 60, 180, 300 and 420, with their tops 50 dp below the top edge.
			hen.setPosition(sWidth * (i + 0.5f) / Days.henAmount[dayIndex], sHeight
					- ResolutionIndependent.resolveDp(50) - hen.getHeight() / 2);
			addChild(hen);
			hens.add(hen);
		}

		// Straw along the ground; its top is where eggs break
		straw = Sprite.make(R.drawable.straw);
		straw.setPosition(sWidth / 2, straw.getHeight() / 2);
		straw.setVisible(Datas.strawAmount > 0);
		addChild(straw);
		groundY = straw.getHeight();

		// Baskets side by side, standing on the ground
		for (int i = 0; i < Datas.basketAmount; i++) {
			final Sprite basket = Sprite.make(R.drawable.basket);
			basket.setPosition(0, groundY + basket.getHeight() / 2);
			addChild(basket);
			baskets.add(basket);
		}
		moveBaskets(sWidth / 2);

		// Hearts left and caught eggs right, below the hens
		final float hudY = hens.get(0).getPositionY() - hens.get(0).getHeight();
		final Sprite heart = Sprite.make(R.drawable.heart);
		heart.setPosition(heart.getWidth(), hudY);
		addChild(heart);
		heartLabel = new RedNumLabel().getLabel();
		heartLabel.setText(String.format("%d", Datas.heartAmount));
		heartLabel.setAnchorPercent(0.5f, 0.5f);
		// The text is set before positioning because the width depends on it; the label's left
		// edge lands at 1.5 heart widths, which is the heart's right edge.
		heartLabel.setPosition(heart.getWidth() * 1.5f + heartLabel.getWidth() / 2, hudY);
		addChild(heartLabel);
		final Sprite eggsIcon = Sprite.make(R.drawable.eggs);
		eggsIcon.setPosition(sWidth / 2 + eggsIcon.getWidth(), hudY);
		addChild(eggsIcon);
		caughtLabel = new YellowNumLabel().getLabel();
		caughtLabel.setAnchorPercent(0.5f, 0.5f);
		caughtLabel.setPosition(sWidth / 2 + eggsIcon.getWidth() * 1.5f + caughtLabel.getWidth(), hudY);
		addChild(caughtLabel);

		// Guide until the first touch
		guide = Sprite.make(R.drawable.guidebar);
		guide.setPosition(sWidth / 2, sHeight / 2);
		guide.setVisible(Datas.isGuideDisplay);
		addChild(guide);

		setTouchEnabled(true);
		// TargetSelector names the methods by string, so layEgg(float) and fall(float) must keep
		// these names and parameter types.
		this.schedule(new TargetSelector(this, "layEgg(float)", new Object[] { 0.0f }), Days.interval[dayIndex]);
		// With no interval, fall runs every tick and scales its movement by its elapsed argument.
		this.schedule(new TargetSelector(this, "fall(float)", new Object[] { 0.0f }));

		if (Settings.isSoundOn) {
			AudioManager.preloadEffect(R.raw.inbasket, 1);
			AudioManager.preloadEffect(R.raw.eggbreak, 1);
			AudioManager.preloadEffect(R.raw.win, 1);
			AudioManager.playBackgroundMusic(R.raw.backgroundsound2, 1, -1);
		}
	}

	// A random hen lays an egg, gold with chance 0.1 x goldEggRate
	public void layEgg(float arg) {
		if (isPaused || isOver)
			return;
		final Sprite hen = hens.get(random.nextInt(hens.size()));
		// nextFloat lies in [0, 1), so goldEggRate 1 gives a 0.1 chance, and goldEggRate 10 or
		// more makes every egg gold.
		final boolean gold = random.nextFloat() < 0.1f * Datas.goldEggRate;
		final Sprite egg = Sprite.make(gold ? R.drawable.egg2 : R.drawable.egg1);
		egg.setPosition(hen.getPositionX(), hen.getPositionY() - hen.getHeight() / 2);
		addChild(egg);
		eggs.add(egg);
		if (gold)
			goldEggs.add(egg);
	}

	// Eggs fall; one on the baskets is caught, one on the ground breaks
	public void fall(float elapsed) {
		if (isPaused || isOver)
			return;
		// Fall speed is 100 dp per second times the day's rate and the player's rate; with both
		// rates at 1 and a 1/60 s tick, an egg drops about 1.67 dp.
		final float dy = ResolutionIndependent.resolveDp(100) * Days.speedRate[dayIndex] * Datas.speedRate * elapsed;
		final Sprite first = baskets.get(0);
		final Sprite last = baskets.get(baskets.size() - 1);
		final float basketTop = first.getPositionY() + first.getHeight() / 2;
		for (Sprite egg : new ArrayList<Sprite>(eggs)) {
			egg.setPosition(egg.getPositionX(), egg.getPositionY() - dy);
			final float bottom = egg.getPositionY() - egg.getHeight() / 2;
			// An egg is caught when its bottom has reached the basket tops while its centre is
			// still at or above the basket centres and its x lies within the row's outer edges.
			// For baskets centred at y 60 with height 40, an egg at y 85 with height 12 has bottom
			// 79 and is caught.
			if (bottom <= basketTop && egg.getPositionY() >= first.getPositionY()
					&& egg.getPositionX() >= first.getPositionX() - first.getWidth() / 2
					&& egg.getPositionX() <= last.getPositionX() + last.getWidth() / 2) {
				removeEgg(egg);
				catchEgg(goldEggs.remove(egg));
			} else if (bottom <= groundY) {
				removeEgg(egg);
				breakEgg();
			}
			// After a win or a loss, the remaining eggs stay where they are for the rest of this
			// tick and every later one.
			if (isOver)
				return;
		}
	}

	private void removeEgg(Sprite egg) {
		eggs.remove(egg);
		removeChild(egg, true);
	}

	private void catchEgg(boolean gold) {
		Datas.score++;
		if (gold)
			Datas.money++;
		caught++;
		caughtLabel.setText(String.format("%d", caught));
		playEffect(R.raw.inbasket);
		if (caught >= Days.targets[dayIndex])
			win();
	}

	// Straw saves a breaking egg first, else it costs a heart
	private void breakEgg() {
		if (Datas.strawAmount > 0) {
			Datas.strawAmount--;
			straw.setVisible(Datas.strawAmount > 0);
		} else {
			Datas.heartAmount--;
			heartLabel.setText(String.format("%d", Datas.heartAmount));
		}
		playEffect(R.raw.eggbreak);
		if (Datas.heartAmount <= 0) {
			isOver = true;
			AudioManager.stopBackgroundMusic();
			showMenu(R.drawable.retrybutton, "onRetryClicked(Object)");
		}
	}

	private void win() {
		// Set first so fall stops after this catch and touches no longer move the baskets.
		isOver = true;
		AudioManager.stopBackgroundMusic();
		final Sprite win = Sprite.make(R.drawable.win);
		win.setPosition(sWidth / 2, sHeight / 2);
		addChild(win);
		playEffect(R.raw.win);
		// Day 101 has no table row
		Datas.day = Math.min(Datas.day + 1, Days.MAX_LEVEL);
		Datas.resetItem();
		// The level scene appears two seconds later, and the win picture stays on screen
		// meanwhile.
		this.scheduleOnce(new TargetSelector(this, "displayLevelScene(float)", new Object[] { 0.0f }), 2.0f);
	}

	public void displayLevelScene(float arg) {
		Director.getInstance().replaceScene(new LevelScene());
	}

	// Back pauses a running round
	public void pause() {
		// Ignored while a menu is already up, so a second back does not stack another menu.
		if (isPaused || isOver)
			return;
		isPaused = true;
		showMenu(R.drawable.resumebutton, "onResumeClicked(Object)");
	}

	// Menu on menubackground: the given button above exit
	private void showMenu(int buttonId, String action) {
		menuBackground = Sprite.make(R.drawable.menubackground);
		menuBackground.setPosition(sWidth / 2, sHeight / 2);
		addChild(menuBackground);
		final Sprite button = Sprite.make(buttonId);
		final MenuItemSprite buttonItem = MenuItemSprite.make(button, button, button,
				new TargetSelector(this, action, new Object[] { "0" }));
		buttonItem.setPosition(sWidth / 2, sHeight / 2 + button.getHeight() * 0.75f);
		final Sprite exitButton = Sprite.make(R.drawable.exitbutton);
		final MenuItemSprite exitButtonItem = MenuItemSprite.make(exitButton, exitButton, exitButton,
				new TargetSelector(this, "onExitClicked(Object)", new Object[] { "0" }));
		exitButtonItem.setPosition(sWidth / 2, sHeight / 2 - exitButton.getHeight() * 0.75f);
		menu = Menu.make(buttonItem, exitButtonItem);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	public void onResumeClicked(Object arg) {
		removeChild(menu, true);
		removeChild(menuBackground, true);
		isPaused = false;
	}

	public void onRetryClicked(Object arg) {
		Datas.resetItem();
		displayLevelScene(0);
	}

	public void onExitClicked(Object arg) {
		AudioManager.stopBackgroundMusic();
		Datas.resetAll();
		Director.getInstance().replaceScene(new HomeScene());
	}

	// Baskets follow the finger, kept on screen
	private void moveBaskets(float x) {
		final float rowWidth = baskets.get(0).getWidth() * baskets.size();
		// The row is centred on x and clamped to the screen. On a 480-wide screen with two 60-wide
		// baskets, a touch at 20 gives left 0 and centres 30 and 90, and a touch at 470 gives left
		// 360.
		final float left = Math.max(0, Math.min(sWidth - rowWidth, x - rowWidth / 2));
		for (int i = 0; i < baskets.size(); i++) {
			baskets.get(i).setPosition(left + rowWidth * (i + 0.5f) / baskets.size(),
					baskets.get(i).getPositionY());
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// The first touch ever hides the guide and clears the flag in Datas, then works as a drag.
		if (Datas.isGuideDisplay) {
			Datas.isGuideDisplay = false;
			guide.setVisible(false);
		}
		return wyTouchesMoved(event);
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// Only the touch's x, converted to GL coordinates, moves the row; the baskets keep their
		// y.
		if (!isPaused && !isOver)
			moveBaskets(Director.getInstance().convertToGL(event.getX(), event.getY()).x);
		return true;
	}

	private void playEffect(int resId) {
		// Every effect is gated on the sound setting.
		if (Settings.isSoundOn)
			AudioManager.playEffect(resId);
	}
}
