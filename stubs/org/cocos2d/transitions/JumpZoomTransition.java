// Stand-in for the cocos2d-android engine's JumpZoomTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class JumpZoomTransition extends TransitionScene {
	public JumpZoomTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
