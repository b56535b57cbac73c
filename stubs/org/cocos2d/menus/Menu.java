// Stand-in for the cocos2d-android engine's Menu, with no renderer: a tap (down, then up) inside
// one of its items activates that item.
package org.cocos2d.menus;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;

import android.view.MotionEvent;

public class Menu extends Layer {
	private MenuItem m_selected;

	public static Menu menu(MenuItem... items) {
		Menu menu = new Menu();
		for (MenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	/** x and y are screen points with y upwards. */
	public void touch(int action, float x, float y) {
		MenuItem hit = null;
		for (CocosNode node : getChildren())
			if (((MenuItem) node).contains(x - m_fX, y - m_fY))
				hit = (MenuItem) node;
		if (action == MotionEvent.ACTION_DOWN) {
			m_selected = hit;
			if (hit != null)
				hit.selected();
		} else if (action == MotionEvent.ACTION_UP && m_selected != null) {
			m_selected.unselected();
			if (hit == m_selected)
				hit.activate();
			m_selected = null;
		}
	}
}
