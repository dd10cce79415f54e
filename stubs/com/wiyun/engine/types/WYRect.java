// Stand-in for WiEngine's WYRect (the engine can't be had here): an origin and a size.
package com.wiyun.engine.types;

public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = WYSize.make(width, height);
		return r;
	}
}
