package com.CyriVik;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's part as the game's host: starts TrafficLight on a 480x320 landscape screen, with
 * its MediaPlayer able to play, taps its view and lets the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp")
public abstract class Host {
	ActivityController<TrafficLight> m_app;

	void start() {
		// Every data source counts as media 1000 ms long and ready at once, so the game's players
		// can play; it must be set before setup() runs the Activity's lifecycle.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		m_app = Robolectric.buildActivity(TrafficLight.class).setup();
	}

	static void idle(double seconds) {
		// Runs the paused main looper for that much clock time; 0.016 s is 16 ms, and fractions of
		// a millisecond are cut off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A tap at a point of the game's own, origin bottom left. */
	void tap(float x, float y) {
		View view = ((ViewGroup) m_app.get().findViewById(android.R.id.content)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Down and up at one point and time make a tap; y is flipped, so y 250 on a 320 high view
		// lies 70 from the top.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() - y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, view.getHeight() - y, 0));
	}

	/** The layer that the running scene shows (a transition shows its in-scene's). */
	static Layer layer() {
		CocosNode node = Director.sharedDirector().getRunningScene();
		// A transition's first child is its in-scene; a path that holds no Layer ends in an
		// exception.
		while (!(node instanceof Layer))
			node = node.getChildren().get(0);
		return (Layer) node;
	}

	/** PlayLayer's music ("m_backSound") or crash sound ("m_noSound"). */
	static MediaPlayer sound(String name) throws ReflectiveOperationException {
		Field field = TrafficLight.PlayLayer.class.getDeclaredField(name);
		field.setAccessible(true);
		// The fields are static, so no instance is passed.
		return (MediaPlayer) field.get(null);
	}
}
