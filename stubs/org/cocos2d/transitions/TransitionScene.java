// Stand-in for the cocos2d-android engine's TransitionScene, with no renderer: shows and runs its
// in-scene, which becomes the running scene once the duration is over.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene m_inScene;

	public TransitionScene(float duration, Scene inScene) {
		m_inScene = inScene;
		// Only the in-scene is shown here; cocos2d's transition also shows the outgoing scene.
		addChild(inScene);
		schedule("finish", duration);
	}

	public void finish(float dt) {
		unschedule("finish");
		Director.sharedDirector().replaceScene(m_inScene);
	}
}
