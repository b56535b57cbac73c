// Stand-in for the cocos2d-android engine's MoveInLTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInLTransition extends TransitionScene {
	public MoveInLTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
