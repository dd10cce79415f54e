/*
 * Builds a new label starting at "0" on each getLabel call, from the image in digitsId; only the
 * ten digits are mapped.
 */
package com.dorbevex.game.catchtheeggsb;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

// Number label over the red digits image: '0' to '9' in ten equal cells
class RedNumLabel {
	int digitsId = R.drawable.rednum;

	public AtlasLabel getLabel() {
		final Texture2D digits = Texture2D.makePNG(digitsId);
		final float cellWidth = digits.getWidth() / 10;
		final CharMap map = CharMap.make();
		for (int i = 0; i < 10; i++) {
			// Cell i starts at x = i × cellWidth, so in a 200-pixel strip '3' spans 60 to 80.
			map.mapChar(WYRect.make(i * cellWidth, 0, cellWidth, digits.getHeight()), '0' + i);
		}
		return AtlasLabel.make("0", digits, map);
	}
}
