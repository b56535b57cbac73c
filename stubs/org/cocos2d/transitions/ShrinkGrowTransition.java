// Stand-in for the cocos2d-android engine's ShrinkGrowTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class ShrinkGrowTransition extends TransitionScene {
	public ShrinkGrowTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
