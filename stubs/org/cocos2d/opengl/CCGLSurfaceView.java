// Stand-in for the cocos2d-android engine's surface view, with no renderer: a GLSurfaceView that
// hands its touch events to the Director.
package org.cocos2d.opengl;

import org.cocos2d.nodes.Director;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.sharedDirector().touch(event);
		return true;
	}
}
