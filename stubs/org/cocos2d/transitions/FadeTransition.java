// Stand-in for the cocos2d-android engine's FadeTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class FadeTransition extends TransitionScene {
	public FadeTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
