// Stand-in for the cocos2d-android engine's Director, with no renderer: a frame loop on the main
// looper, 60 frames a second, that runs the running scene's schedules, calls draw on its visible
// nodes and hands touches to its menus.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.menus.Menu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class Director {
	private static final Director s_shared = new Director();
	private View m_view;
	private Activity m_activity;
	private Handler m_handler;
	private Scene m_running, m_next;
	private long m_lLastFrame;
	private final Runnable m_frame = new Runnable() {
		public void run() {
			m_handler.postDelayed(this, 16);
			frame();
		}
	};

	public static Director sharedDirector() {
		return s_shared;
	}

	public void attachInView(View view) {
		if (m_handler != null)
			m_handler.removeCallbacks(m_frame);
		m_view = view;
		m_activity = (Activity) view.getContext();
		m_handler = new Handler(Looper.getMainLooper());
		resume();
	}

	public Activity getActivity() {
		return m_activity;
	}

	public Scene getRunningScene() {
		return m_running;
	}

	/** The scene shows from the next frame on. */
	public void runWithScene(Scene scene) {
		m_next = scene;
	}

	public void replaceScene(Scene scene) {
		m_next = scene;
	}

	public void pause() {
		m_handler.removeCallbacks(m_frame);
	}

	public void resume() {
		pause();
		m_lLastFrame = SystemClock.uptimeMillis();
		m_handler.postDelayed(m_frame, 16);
	}

	private void frame() {
		if (m_next != null) {
			m_running = m_next;
			m_next = null;
		}
		long now = SystemClock.uptimeMillis();
		float dt = (now - m_lLastFrame) / 1000.0f;
		m_lLastFrame = now;
		if (m_running == null)
			return;
		for (CocosNode node : nodes(false))
			node.tick(dt);
		for (CocosNode node : nodes(true))
			node.draw(null);
	}

	private ArrayList<CocosNode> nodes(boolean visibleOnly) {
		ArrayList<CocosNode> out = new ArrayList<CocosNode>();
		m_running.collect(out, visibleOnly);
		return out;
	}

	/** Called by CCGLSurfaceView: hands the touch, with y turned upwards, to the visible menus. */
	public void touch(MotionEvent event) {
		if (m_running == null)
			return;
		float y = m_view.getHeight() - event.getY();
		// Only visible Menus get touches in this stub; cocos2d hands them to every layer that has
		// touches enabled.
		for (CocosNode node : nodes(true))
			if (node instanceof Menu)
				((Menu) node).touch(event.getAction(), event.getX(), y);
	}
}
