// Stand-in for the cocos2d-android engine's TextureManager, with no renderer: loads asset PNGs
// with BitmapFactory, cached by path.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.Texture2D;

import android.graphics.BitmapFactory;

public class TextureManager {
	private static final TextureManager s_shared = new TextureManager();
	private final HashMap<String, Texture2D> m_textures = new HashMap<String, Texture2D>();

	public static TextureManager sharedTextureManager() {
		return s_shared;
	}

	public Texture2D addImage(String path) {
		Texture2D texture = m_textures.get(path);
		if (texture == null) {
			try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
				texture = new Texture2D(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				throw new RuntimeException(path, e);
			}
			m_textures.put(path, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		m_textures.clear();
	}
}
