package com.dorbevex.game.catchtheeggsb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.openfeint.api.ui.Dashboard;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

/*The homepage of the game
 */
class HomePageLayer extends Layer {
	Sprite soundOffLabel;

	public HomePageLayer() {
		// Setting window sizes
		final WYSize s = Director.getInstance().getWindowSize();
		final float sWidth = s.width;
		final float sHeight = s.height;
		// background
		final Sprite background = Sprite.make(R.drawable.background1);
		background.setPosition(sWidth / 2, sHeight / 2);
		background.setBlend(false);
		addChild(background);
		// left wiengine logo
		final Sprite wi = Sprite.make(R.drawable.wiengine);
		// Logo is flush left, dropped 50dp plus 0.6 of its height below the top edge.
		wi.setPosition(wi.getWidth() / 2, sHeight
				- ResolutionIndependent.resolveDp(50) - wi.getHeight() * 0.6f);
		addChild(wi);
		// right egg logo
		final Sprite title = Sprite.make(R.drawable.title);
		title.setPosition(sWidth - title.getWidth() * 0.6f, sHeight
				- ResolutionIndependent.resolveDp(50) - title.getHeight()
				* 0.6f);
		addChild(title);

		// right countryside branch
		final Sprite branch1 = Sprite.make(R.drawable.branch1);
		// The two branches sit at a quarter and three quarters of the width, their bottoms 10%
		// above the screen bottom.
		final float rightBranchX = 3 * sWidth / 4;
		final float rightBranchY = sHeight / 10 + branch1.getHeight() / 2;

		branch1.setPosition(rightBranchX, rightBranchY);
		addChild(branch1);

		// left city branch
		final Sprite branch2 = Sprite.make(R.drawable.branch2);
		final float leftBranchX = sWidth / 4;
		final float leftBranchY = sHeight / 10 + branch2.getHeight() / 2;

		branch2.setPosition(leftBranchX, leftBranchY);
		addChild(branch2);

		// sound button
		final Sprite soundButton = Sprite.make(R.drawable.soundon2);
		soundOffLabel = Sprite.make(R.drawable.soundoff2);
		final MenuItemSprite soundButtonItem = MenuItemSprite.make(soundButton,
				soundButton, soundButton, new TargetSelector(this,
						"onSoundButtonClicked(Object)", new Object[] { "0" }));
		// The sound button sits on top of the left branch; the off label sits at the same spot to
		// cover it.
		soundButtonItem.setPosition(leftBranchX, branch2.getHeight() / 2
				+ leftBranchY);
		soundOffLabel.setPosition(leftBranchX, branch2.getHeight() / 2
				+ leftBranchY);
		// play button
		final Sprite playButton = Sprite.make(R.drawable.playbutton);
		final MenuItemSprite playButtonItem = MenuItemSprite.make(playButton,
				playButton, playButton, new TargetSelector(this,
						"onPlayButtonClicked(Object)", new Object[] { "0" }));
		// Play, score and more buttons stack downward one play-button height apart, centred on the
		// right branch top.
		playButtonItem
				.setPosition(rightBranchX, playButton.getHeight() * 1.5f
						+ rightBranchY);
		// score button
		final Sprite scoreButton = Sprite.make(R.drawable.scorebutton2);
		final MenuItemSprite scoreButtonItem = MenuItemSprite.make(scoreButton,
				scoreButton, scoreButton, new TargetSelector(this,
						"onScoreButtonClicked(Object)", new Object[] { "0" }));
		scoreButtonItem.setPosition(rightBranchX, playButton.getHeight() * 0.5f
				+ rightBranchY);
		// more button
		final Sprite moreButton = Sprite.make(R.drawable.morebutton);
		final MenuItemSprite moreButtonItem = MenuItemSprite.make(moreButton,
				moreButton, moreButton, new TargetSelector(this,
						"onMoreButtonClicked(Object)", new Object[] { "0" }));
		moreButtonItem.setPosition(rightBranchX, rightBranchY
				- playButton.getHeight() * 0.5f);

		final Menu menu = Menu.make(soundButtonItem, playButtonItem,
				scoreButtonItem, moreButtonItem);
		// Menu is set at the origin so item positions above are in screen coordinates.
		menu.setPosition(0, 0);
		addChild(menu);

		// Added after the menu so the off label draws over the sound button.
		addChild(soundOffLabel);

		// Set sounds button depend on the setting
		if (Settings.isSoundOn) {
			soundOffLabel.setVisible(false);
		} else {
			soundOffLabel.setVisible(true);
		}

		// Preload click effect
		AudioManager.preloadEffect(R.raw.click, 1);

		// Play background music
		if (Settings.isSoundOn) {
			// Loops indefinitely (-1) at full volume while sound is on.
			AudioManager.playBackgroundMusic(R.raw.backgroundsound1, 1, -1);
		}

	}

	// Process the clicking sounds button event
	public void onSoundButtonClicked(Object arg) {

		// Change sounds setting
		Settings.isSoundOn = !Settings.isSoundOn;
		// Sounds on
		if (Settings.isSoundOn) {
			// Called after the flag flips, so the click sounds only when turning sound on.
			playClick();
			// Resume background music
			AudioManager.playBackgroundMusic(R.raw.backgroundsound1);
			// Hide sounds off bitmap
			soundOffLabel.setVisible(false);
		} else {
			// Stop sounds
			AudioManager.stopBackgroundMusic();
			// Display sounds off bitmap
			soundOffLabel.setVisible(true);
		}
	}

	// Process the clicking play button event
	public void onPlayButtonClicked(Object arg) {

		playClick();
		// Stop background music
		if (Settings.isSoundOn) {
			// Music was started only when sound was on, so stopping is guarded the same way.
			AudioManager.stopBackgroundMusic();

		}

		// Show the level scene instead of the home menu scene
		LevelScene scene = new LevelScene();
		// The director takes over releasing the scene once it is replaced.
		scene.autoRelease(true);
		Director.getInstance().replaceScene(getTransition(scene));

	}

	// Cross-fade transition to the given scene
	protected TransitionScene getTransition(Scene scene) {
		// Builds a 2-second cross-fade; the play button's scene change goes through it.
		return (TransitionScene) CrossFadeTransition.make(2, scene).autoRelease();
	}

	// Process the clicking score button event
	public void onScoreButtonClicked(Object arg) {
		playClick();
		// Opens the OpenFeint dashboard set up in the activity's onCreate.
		Dashboard.open();
	}

	// Process the clicking more button event
	public void onMoreButtonClicked(Object arg) {
		playClick();
		// Opens a market search; if no app handles the market scheme, the home screen stays.
		Uri marketUri = Uri.parse("market://search?q=com.dorbevex");
		Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			Director.getInstance().getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	public void playClick() {
		// Every click sound is gated on the sound setting.
		if (Settings.isSoundOn)
			AudioManager.playEffect(R.raw.click);
	}

}
