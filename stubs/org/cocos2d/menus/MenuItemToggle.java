// Stand-in for the cocos2d-android engine's toggle menu item, with no renderer: shows one of its
// items at a time, and each activation moves to the next one, wrapping, before calling its target.
package org.cocos2d.menus;

public class MenuItemToggle extends MenuItem {
	private final MenuItem[] m_items;
	private int m_nIndex;

	private MenuItemToggle(Object target, String selector, MenuItem[] items) {
		super(target, selector);
		m_items = items;
		for (MenuItem item : items)
			addChild(item);
		show(0);
	}

	public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
		return new MenuItemToggle(target, selector, items);
	}

	private void show(int index) {
		m_nIndex = index;
		for (int i = 0; i < m_items.length; i++)
			m_items[i].setVisible(i == index);
	}

	/** The game scales the shown item, not the toggle. */
	@Override
	float scaledWidth() {
		return m_items[m_nIndex].scaledWidth() * m_fScaleX;
	}

	@Override
	float scaledHeight() {
		return m_items[m_nIndex].scaledHeight() * m_fScaleY;
	}

	@Override
	void selected() {
		m_items[m_nIndex].selected();
	}

	@Override
	void unselected() {
		m_items[m_nIndex].unselected();
	}

	@Override
	void activate() {
		show((m_nIndex + 1) % m_items.length);
		super.activate();
	}
}
