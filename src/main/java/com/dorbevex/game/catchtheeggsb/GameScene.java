/*
 * Holds one GameLayer and turns the back key into a pause of that layer.
 */
package com.dorbevex.game.catchtheeggsb;

import com.wiyun.engine.nodes.Scene;

public class GameScene extends Scene {
	GameLayer gameLayer = new GameLayer();

	public GameScene() {
		addChild(gameLayer);

		setKeyEnabled(true);
	}

	@Override
	protected boolean onBackButton() {
		gameLayer.pause();
		return true;
	}
}
