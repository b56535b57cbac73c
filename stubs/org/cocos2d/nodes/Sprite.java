// Stand-in for the cocos2d-android engine's Sprite, with no renderer: a TextureNode of an asset image.
package org.cocos2d.nodes;

public class Sprite extends TextureNode {
	public static Sprite sprite(String path) {
		Sprite sprite = new Sprite();
		sprite.setTexture(TextureManager.sharedTextureManager().addImage(path));
		return sprite;
	}
}
