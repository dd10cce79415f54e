// Stand-in for WiEngine's Texture2D (the engine can't be had here): loads nothing but the
// PNG's size.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	private final float width;
	private final float height;

	private Texture2D(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static Texture2D makePNG(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		return new Texture2D(options.outWidth, options.outHeight);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
