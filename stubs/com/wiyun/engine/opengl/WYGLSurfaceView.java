// Stand-in for WiEngine's WYGLSurfaceView (the engine can't be had here): a focusable View that
// renders nothing and hands its size, touches and Back to the Director.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context, boolean transparent) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attach(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Director.getInstance().surfaceChanged(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().touch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().backButton())
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
