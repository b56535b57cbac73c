package com.CyriVik;

import org.cocos2d.layers.Layer;
import org.junit.Test;

/**
 * Starts the game in its host and prints what it shows, one line a second; out of the default
 * test run: mvn -B test -Dtest=Play -Dseconds=20 -Dtaps="2:435,250;8:139,98"
 * (a tap "second:x,y" at a point of the game's own, origin bottom left).
 */
public class Play extends Host {
	@Test
	public void play() throws Exception {
		start();
		// An empty property gives one empty entry, which the length check below skips.
		String[] taps = System.getProperty("taps", "").split(";");
		for (int s = 0; s < Integer.getInteger("seconds", 10); s++) {
			for (String tap : taps) {
				// "2:435,250" splits into 2, 435 and 250.
				String[] p = tap.split("[:,]");
				// A second's taps go in before that second's idle, so taps at second 0 land right
				// after start.
				if (p.length == 3 && Integer.parseInt(p[0].trim()) == s)
					tap(Float.parseFloat(p[1]), Float.parseFloat(p[2]));
			}
			idle(1);
			Layer layer = layer();
			String line = (s + 1) + "s " + layer.getClass().getSimpleName();
			if (layer instanceof TrafficLight.PlayLayer) {
				TrafficLight.PlayLayer p = (TrafficLight.PlayLayer) layer;
				line += String.format(" level %d, passed %d/%d, best %d, cars LR %d RL %d TB %d BT %d,"
						+ " left light %s, right light %s, music %s", GameConfig.g_nLevel, p.m_nCurPassed,
						p.m_nTarget, p.m_nHiscore, p.m_aryCarsLR.size(), p.m_aryCarsRL.size(),
						p.m_aryCarsTB.size(), p.m_aryCarsBT.size(), p.m_bLeftStop ? "stop" : "go",
						p.m_bRightStop ? "stop" : "go", sound("m_backSound").isPlaying() ? "on" : "off");
			}
			System.out.println(line);
		}
	}
}
