// Stand-in for the cocos2d-android engine's textured node, with no renderer: its size is its
// texture's, unscaled.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

public class TextureNode extends CocosNode {
	private Texture2D m_texture;

	public void setTexture(Texture2D texture) {
		m_texture = texture;
	}

	@Override
	public float getWidth() {
		return m_texture.getWidth();
	}

	@Override
	public float getHeight() {
		return m_texture.getHeight();
	}
}
