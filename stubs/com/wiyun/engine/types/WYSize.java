// Stand-in for WiEngine's WYSize (the engine can't be had here): a width and a height.
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;

	public static WYSize make(float width, float height) {
		WYSize s = new WYSize();
		s.width = width;
		s.height = height;
		return s;
	}
}
