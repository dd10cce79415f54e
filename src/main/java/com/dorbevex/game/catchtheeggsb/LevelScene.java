/*
 * Hosts the day intro layer; returning true swallows the back key, so back does nothing here.
 */
package com.dorbevex.game.catchtheeggsb;

import com.wiyun.engine.nodes.Scene;

public class LevelScene extends Scene {
	public LevelScene(){
		addChild(new LevelLayer());
		
		setKeyEnabled(true);
	}
	
	@Override
	protected boolean onBackButton() {
		return true;
	}
}
