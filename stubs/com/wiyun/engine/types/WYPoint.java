// Stand-in for WiEngine's WYPoint (the engine can't be had here): a point in GL coordinates.
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}
}
