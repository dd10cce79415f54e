// Stand-in for WiEngine's Layer (the engine can't be had here): a node that may take touches.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {
	boolean touchEnabled;

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	boolean touch(MotionEvent event) {
		if (!touchEnabled)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return wyTouchesBegan(event);
		case MotionEvent.ACTION_MOVE:
			return wyTouchesMoved(event);
		default:
			return wyTouchesEnded(event);
		}
	}
}
