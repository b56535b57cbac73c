// Stand-in for the cocos2d-android engine's SlideInLTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInLTransition extends TransitionScene {
	public SlideInLTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
