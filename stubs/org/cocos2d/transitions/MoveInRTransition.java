// Stand-in for the cocos2d-android engine's MoveInRTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInRTransition extends TransitionScene {
	public MoveInRTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
