// Stand-in for WiEngine's Director (the engine can't be had here): renders nothing, but runs
// the scene tree: it ticks the running scene's timers from a frame loop on the main looper while
// it runs and is not paused, and hands it the surface's touches and Back key.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private static final long FRAME_MILLIS = 16;
	private static Director instance;

	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Context context;
	private WYSize windowSize = WYSize.make(0, 0);
	private Scene runningScene;
	private boolean paused;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (!paused && runningScene != null) {
				Scene scene = runningScene;
				List<Node> nodes = new ArrayList<Node>();
				scene.collect(nodes);
				for (Node node : nodes) {
					if (runningScene != scene)
						break;
					node.tick((now - lastFrame) / 1000f);
				}
			}
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	/**
	 * The flag is ignored and no frame rate is ever shown, whereas WiEngine's Director draws a
	 * frame-rate counter when it is true.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	public void replaceScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorResumed();
	}

	public void end() {
		handler.removeCallbacks(frame);
		runningScene = null;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorEnded();
		listeners.clear();
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public Context getContext() {
		return context;
	}

	// Android's y grows downward, GL's upward
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	// Called by WYGLSurfaceView
	public void attach(Context context) {
		this.context = context;
	}

	public void surfaceChanged(int width, int height) {
		windowSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onSurfaceChanged(width, height);
	}

	public void touch(MotionEvent event) {
		if (runningScene != null)
			touch(runningScene, event);
	}

	// Topmost first: later children before earlier ones, children before their parent
	private boolean touch(Node node, MotionEvent event) {
		if (!node.isVisible())
			return false;
		List<Node> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--)
			if (touch(children.get(i), event))
				return true;
		return node instanceof Layer && ((Layer) node).touch(event);
	}

	public boolean backButton() {
		return runningScene != null && runningScene.keyEnabled && runningScene.onBackButton();
	}
}
