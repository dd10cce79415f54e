// Stand-in for WiEngine's CrossFadeTransition (the engine can't be had here): draws no fade.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class CrossFadeTransition extends TransitionScene {
	private CrossFadeTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static CrossFadeTransition make(float duration, Scene inScene) {
		return new CrossFadeTransition(duration, inScene);
	}
}
