// Stand-in for the cocos2d-android engine's MenuItem, with no renderer: activating it calls its
// target's method by name.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

public class MenuItem extends CocosNode {
	private final Object m_target;
	private final String m_selector;

	protected MenuItem(Object target, String selector) {
		m_target = target;
		m_selector = selector;
	}

	/** x and y are relative to the menu; the box is the item's size times its scale, centred on it. */
	boolean contains(float x, float y) {
		return Math.abs(x - m_fX) <= scaledWidth() / 2 && Math.abs(y - m_fY) <= scaledHeight() / 2;
	}

	float scaledWidth() {
		return getWidth() * m_fScaleX;
	}

	float scaledHeight() {
		return getHeight() * m_fScaleY;
	}

	void selected() {
	}

	void unselected() {
	}

	void activate() {
		if (m_target != null)
			call(m_target, m_selector);
	}
}
