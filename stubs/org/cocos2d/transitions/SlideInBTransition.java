// Stand-in for the cocos2d-android engine's SlideInBTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInBTransition extends TransitionScene {
	public SlideInBTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
