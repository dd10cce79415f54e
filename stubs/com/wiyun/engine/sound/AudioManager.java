// Stand-in for WiEngine's AudioManager (the engine can't be had here): plays nothing, logs the
// effects and keeps which background music is on.
package com.wiyun.engine.sound;

import android.util.Log;

public class AudioManager {
	private static int backgroundMusic;

	public static void preloadEffect(int resId, int type) {
	}

	public static void playEffect(int resId) {
		Log.i("AudioManager", "effect " + resId);
	}

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
	}

	public static void playBackgroundMusic(int resId, int type, int loopCount) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	// The background music on, 0 for none
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}
}
