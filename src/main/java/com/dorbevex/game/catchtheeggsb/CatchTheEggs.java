package com.dorbevex.game.catchtheeggsb;

import android.app.Activity;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

// Base class, just setup a GLSurfaceView
public class CatchTheEggs extends Activity implements Director.IDirectorLifecycleListener {
	// PowerManager for not sleep
	private PowerManager.WakeLock wakeLock;
	// GLSurfaceView for WiEngine
	protected WYGLSurfaceView mGLSurfaceView;
	// Your main scene
	protected Scene mScene;
	// Flag for check the surface is ready or not
	private boolean mStarted;
	// Admob advertise banner view
	private AdView adView;

	/**
	 * The game name, key, secret and ID are passed together to OpenFeintSettings in onCreate; keep
	 * all four from the same OpenFeint registration.
	 */
	static final String gameName = "Catch the Eggs";
	static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
	static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";
	static final String gameID = "YOUR_OPENFEINT_GAME_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView below, or Android throws when the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mGLSurfaceView = new WYGLSurfaceView(this, isTransparent());
		// The GL surface view is the root content; the banner below is layered over it rather than
		// taking space from it.
		setContentView(mGLSurfaceView);
		
		// Admob banner advertisement
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the full-width banner to the top edge, so game art near the top can sit under the
        // ad.
        lp.gravity = Gravity.TOP;
        this.addContentView(adView, lp);

		// Turn off FPS display
		Director.getInstance().setDisplayFPS(false);

		// Register surface lifecycle events
		Director.getInstance().addLifecycleListener(this);

		// Initialize wake lock
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");
		
		// Load user setting data
		Settings.load(this);
		// Load game level data
		Days.init();
		
		// Admob initial request
		// Ad loading starts only after settings and level tables are loaded, so a slow ad request
		// does not delay that data.
		adView.loadAd(new AdRequest());
		
		// Openfeint api initial
        OpenFeintSettings settings = new OpenFeintSettings(gameName,gameKey,gameSecret,gameID);
		// The delegate overrides nothing, so OpenFeint events fall to its default behaviour.
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keep the screen on and resume the director
		wakeLock.acquire();
		Director.getInstance().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Let the screen sleep and pause the director
		wakeLock.release();
		Director.getInstance().pause();
	}

	// After program exiting, this will be called
	@Override
	protected void onDestroy() {
		// Save user sounds setting
		Settings.save();
		// Destroy banner advertise
		adView.destroy();
		// End the WiEngine director
		Director.getInstance().end();

		super.onDestroy();
	}

	// Transparent mode 
	protected boolean isTransparent() {
		// Passed to the WYGLSurfaceView constructor in onCreate; subclasses override this to get a
		// transparent surface.
		return false;
	}

	protected void createScene() {
		mScene = new HomeScene();
	}

	// Called when the GLSurfaceView is ready, we can create our scene now
	// Re-enter program from other application or background, this will be called
	@Override
	public void onSurfaceChanged(int width, int height) {
		// onSurfaceChanged fires again on rotation or return from background; the flag keeps the
		// scene from being created twice.
		if (!mStarted) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	@Override
	public void onSurfaceCreated() {
		// do nothing
	}

	@Override
	public void onSurfaceDestroyed() {
		// do nothing
	}

	@Override
	public void onDirectorPaused() {
		// do nothing
	}

	@Override
	public void onDirectorResumed() {
		// do nothing
	}

	@Override
	public void onDirectorEnded() {
		// do nothing
	}

	@Override
	public void onDirectorScreenCaptured(String path) {
		// do nothing
	}
}
