// Stand-in for the cocos2d-android engine's MoveInTTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInTTransition extends TransitionScene {
	public MoveInTTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
