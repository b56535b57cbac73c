// Stand-in for the cocos2d-android engine's image menu item, with no renderer: shows its selected
// image while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;

public class MenuItemImage extends MenuItem {
	private final Sprite m_normal, m_selected;

	private MenuItemImage(String normal, String selected, Object target, String selector) {
		super(target, selector);
		m_normal = Sprite.sprite(normal);
		m_selected = Sprite.sprite(selected);
		m_selected.setVisible(false);
		addChild(m_normal);
		addChild(m_selected);
	}

	public static MenuItemImage item(String normal, String selected) {
		return new MenuItemImage(normal, selected, null, null);
	}

	public static MenuItemImage item(String normal, String selected, Object target, String selector) {
		return new MenuItemImage(normal, selected, target, selector);
	}

	@Override
	public float getWidth() {
		return m_normal.getWidth();
	}

	@Override
	public float getHeight() {
		return m_normal.getHeight();
	}

	@Override
	void selected() {
		m_normal.setVisible(false);
		m_selected.setVisible(true);
	}

	@Override
	void unselected() {
		m_normal.setVisible(true);
		m_selected.setVisible(false);
	}
}
