/*
 * Reuses RedNumLabel.getLabel with the yellow digits image swapped in.
 */
package com.dorbevex.game.catchtheeggsb;

// Number label over the yellow digits image
class YellowNumLabel extends RedNumLabel {
	YellowNumLabel() {
		digitsId = R.drawable.yellownum;
	}
}
