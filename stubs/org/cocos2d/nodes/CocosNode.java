// Stand-in for the cocos2d-android engine's base node, with no renderer: position, rotation,
// scale, visibility, children in z order and named schedules that the Director's frame loop runs.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class CocosNode {
	protected float m_fX, m_fY, m_fRotation;
	protected float m_fScaleX = 1, m_fScaleY = 1;
	protected boolean m_bVisible = true;
	private int m_nZ;
	private final ArrayList<CocosNode> m_children = new ArrayList<CocosNode>();
	// method name -> { interval, seconds gathered since its last call }
	private final Map<String, float[]> m_schedules = new LinkedHashMap<String, float[]>();

	public void setPosition(float x, float y) {
		m_fX = x;
		m_fY = y;
	}

	public float getPositionX() {
		return m_fX;
	}

	public float getPositionY() {
		return m_fY;
	}

	public void setRotation(float rot) {
		m_fRotation = rot;
	}

	public float getRotation() {
		return m_fRotation;
	}

	public void setScaleX(float s) {
		m_fScaleX = s;
	}

	public void setScaleY(float s) {
		m_fScaleY = s;
	}

	public void setVisible(boolean visible) {
		m_bVisible = visible;
	}

	public boolean isVisible() {
		return m_bVisible;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public void draw(GL10 gl) {
	}

	public void addChild(CocosNode node) {
		addChild(node, 0);
	}

	public void addChild(CocosNode node, int z) {
		node.m_nZ = z;
		int i = 0;
		while (i < m_children.size() && m_children.get(i).m_nZ <= z)
			i++;
		m_children.add(i, node);
	}

	/**
	 * With cleanup this stub clears only the node's own schedules; cocos2d also stops its actions
	 * and cleans up its children.
	 */
	public void removeChild(CocosNode node, boolean cleanup) {
		m_children.remove(node);
		if (cleanup)
			node.m_schedules.clear();
	}

	public List<CocosNode> getChildren() {
		return m_children;
	}

	public void schedule(String name, float interval) {
		m_schedules.put(name, new float[] { interval, 0 });
	}

	public void unschedule(String name) {
		m_schedules.remove(name);
	}

	/** This node, then its children in z order; with visibleOnly, hidden nodes and all below them are left out. */
	void collect(List<CocosNode> out, boolean visibleOnly) {
		if (visibleOnly && !m_bVisible)
			return;
		out.add(this);
		for (CocosNode child : m_children)
			child.collect(out, visibleOnly);
	}

	/** Calls each scheduled method whose interval has gone by. */
	void tick(float dt) {
		for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(m_schedules.entrySet())) {
			float[] s = e.getValue();
			s[1] += dt;
			if (s[1] >= s[0] && m_schedules.get(e.getKey()) == s) {
				s[1] -= s[0];
				call(this, e.getKey(), dt);
			}
		}
	}

	/** Calls target's public method by name, with a float dt or with no argument; the game's classes are package-private. */
	public static void call(Object target, String name, Object... dt) {
		try {
			Method m = dt.length == 0 ? target.getClass().getMethod(name)
					: target.getClass().getMethod(name, Float.TYPE);
			m.setAccessible(true);
			m.invoke(target, dt);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
