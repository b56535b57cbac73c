// Stand-in for the cocos2d-android engine's MoveInBTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInBTransition extends TransitionScene {
	public MoveInBTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
