// Stand-in for the cocos2d-android engine's RotoZoomTransition, with no renderer: a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class RotoZoomTransition extends TransitionScene {
	public RotoZoomTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}
}
