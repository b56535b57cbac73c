// Stand-in for the cocos2d-android engine's CCRect: a rectangle from its bottom left corner.
package org.cocos2d.types;

public class CCRect {
	private float m_fX, m_fY, m_fW, m_fH;

	public static CCRect make(float x, float y, float w, float h) {
		CCRect r = new CCRect();
		r.m_fX = x;
		r.m_fY = y;
		r.m_fW = w;
		r.m_fH = h;
		return r;
	}

	/** True when the two overlap. */
	public static boolean intersectsRect(CCRect a, CCRect b) {
		return a.m_fX < b.m_fX + b.m_fW && b.m_fX < a.m_fX + a.m_fW
				&& a.m_fY < b.m_fY + b.m_fH && b.m_fY < a.m_fY + a.m_fH;
	}
}
