// Stand-in for WiEngine's Sprite (the engine can't be had here): draws nothing; its size is
// its PNG's.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	public static Sprite make(int resId) {
		Texture2D texture = Texture2D.makePNG(resId);
		Sprite sprite = new Sprite();
		sprite.width = texture.getWidth();
		sprite.height = texture.getHeight();
		return sprite;
	}

	public void setBlend(boolean blend) {
	}
}
