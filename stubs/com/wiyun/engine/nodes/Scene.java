// Stand-in for WiEngine's Scene (the engine can't be had here): a root of the tree that may
// take the Back key.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	boolean keyEnabled;

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	protected boolean onBackButton() {
		return false;
	}
}
