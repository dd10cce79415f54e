// Stand-in for WiEngine's Node (the engine can't be had here): renders nothing, but keeps the
// scene tree, positions, sizes, visibility and timers that the Director ticks.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	final List<Node> children = new ArrayList<Node>();
	private final List<Timer> timers = new ArrayList<Timer>();
	private Node parent;
	private float x, y;
	float width, height;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private boolean visible = true;

	private static class Timer {
		final TargetSelector selector;
		final float interval;
		final boolean once;
		float elapsed;

		Timer(TargetSelector selector, float interval, boolean once) {
			this.selector = selector;
			this.interval = interval;
			this.once = once;
		}
	}

	public void addChild(Node child) {
		children.add(child);
		child.parent = this;
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup)
			child.timers.clear();
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void schedule(TargetSelector selector) {
		schedule(selector, 0);
	}

	public void schedule(TargetSelector selector, float interval) {
		timers.add(new Timer(selector, interval, false));
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		timers.add(new Timer(selector, delay, true));
	}

	// This node and all below it, parents first
	void collect(List<Node> nodes) {
		nodes.add(this);
		for (Node child : children)
			child.collect(nodes);
	}

	void tick(float delta) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!timers.contains(t))
				continue;
			t.elapsed += delta;
			if (t.elapsed >= t.interval) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				if (t.once)
					timers.remove(t);
				t.selector.invoke(elapsed);
			}
		}
	}

	// Whether a GL point lies on this node, and it shows; the Director skips hidden parents
	boolean hit(float px, float py) {
		float left = x - anchorX * width, bottom = y - anchorY * height;
		for (Node n = parent; n != null; n = n.parent) {
			left += n.x - n.anchorX * n.width;
			bottom += n.y - n.anchorY * n.height;
		}
		return visible && px >= left && px < left + width && py >= bottom && py < bottom + height;
	}
}
