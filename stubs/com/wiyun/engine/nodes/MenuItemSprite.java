// Stand-in for WiEngine's MenuItemSprite (the engine can't be had here): a menu item the size
// of its normal sprite.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class MenuItemSprite extends MenuItem {
	public static MenuItemSprite make(Sprite normal, Sprite selected, Sprite disabled, TargetSelector selector) {
		MenuItemSprite item = new MenuItemSprite();
		item.width = normal.getWidth();
		item.height = normal.getHeight();
		item.selector = selector;
		return item;
	}
}
