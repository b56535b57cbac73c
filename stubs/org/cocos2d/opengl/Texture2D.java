// Stand-in for the cocos2d-android engine's Texture2D, with no renderer: the loaded image's size.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class Texture2D {
	private final float m_fWidth, m_fHeight;

	public Texture2D(Bitmap bitmap) {
		m_fWidth = bitmap.getWidth();
		m_fHeight = bitmap.getHeight();
	}

	public float getWidth() {
		return m_fWidth;
	}

	public float getHeight() {
		return m_fHeight;
	}
}
