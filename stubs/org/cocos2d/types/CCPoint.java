// Stand-in for the cocos2d-android engine's CCPoint: a point.
package org.cocos2d.types;

public class CCPoint {
	public float x, y;

	public static CCPoint make(float x, float y) {
		CCPoint p = new CCPoint();
		p.x = x;
		p.y = y;
		return p;
	}
}
