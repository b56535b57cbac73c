// Stand-in for the cocos2d-android engine's SlideInRTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInRTransition extends TransitionScene {
	public SlideInRTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
