// Stand-in for the cocos2d-android engine's SlideInTTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInTTransition extends TransitionScene {
	public SlideInTTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
