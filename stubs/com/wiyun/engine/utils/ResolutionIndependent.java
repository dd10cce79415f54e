// Stand-in for WiEngine's ResolutionIndependent (the engine can't be had here): dp to pixels.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
	public static float resolveDp(float dp) {
		return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}
}
