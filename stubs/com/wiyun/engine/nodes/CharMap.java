// Stand-in for WiEngine's CharMap (the engine can't be had here): the cell of each character.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap {
	final Map<Integer, WYRect> rects = new HashMap<Integer, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
		rects.put(c, rect);
	}
}
