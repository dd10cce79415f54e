// Stand-in for WiEngine's AtlasLabel (the engine can't be had here): draws nothing; keeps its
// text and sizes it from the CharMap's cells.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private CharMap map;
	private String text;

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		AtlasLabel label = new AtlasLabel();
		label.map = map;
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		this.text = text;
		width = 0;
		height = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect rect = map.rects.get((int) text.charAt(i));
			if (rect != null) {
				width += rect.size.width;
				height = Math.max(height, rect.size.height);
			}
		}
	}

	public String getText() {
		return text;
	}
}
