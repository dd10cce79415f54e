// Stand-in for WiEngine's TransitionScene (the engine can't be had here): holds the incoming
// scene for the duration, then has the Director run it.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.utils.TargetSelector;

public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(float duration, Scene inScene) {
		this.inScene = inScene;
		scheduleOnce(new TargetSelector(this, "finish(float)", null), duration);
	}

	public void finish(float elapsed) {
		Director.getInstance().replaceScene(inScene);
	}
}
