/*
 * Hosts the home page layer; on back, settings are saved before System.exit ends the process.
 */
package com.dorbevex.game.catchtheeggsb;

import com.wiyun.engine.nodes.Scene;

public class HomeScene extends Scene {
	public HomeScene() {
		addChild(new HomePageLayer());

		setKeyEnabled(true);
	}

	@Override
	protected boolean onBackButton() {
		Settings.save();
		System.exit(1);
		return true;
	}

}
