// Stand-in for WiEngine's Menu (the engine can't be had here): a touch layer that invokes the
// item that a touch begins and ends on.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

public class Menu extends Layer {
	private MenuItem selected;

	public static Menu make(MenuItem... items) {
		Menu menu = new Menu();
		for (MenuItem item : items)
			menu.addChild(item);
		menu.setTouchEnabled(true);
		return menu;
	}

	private MenuItem itemAt(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		for (Node child : children)
			if (child instanceof MenuItem && child.hit(p.x, p.y))
				return (MenuItem) child;
		return null;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		selected = itemAt(event);
		return selected != null;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		MenuItem item = selected;
		selected = null;
		if (item == null || item != itemAt(event))
			return false;
		item.selector.invoke(0);
		return true;
	}
}
