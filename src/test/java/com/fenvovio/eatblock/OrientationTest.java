/*
 * Feeds accelerometer events through ShadowSensorManager into the listener that the running
 * GameActivity registered, then reads the requested orientation. The expected values follow
 * OrientationSensorListener: the dominant axis and its sign choose the orientation, and a flat
 * reading keeps the last one. While the activity is paused, no listener receives events.
 */
package com.fenvovio.eatblock;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class OrientationTest {

	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ShadowSensorManager sensors;

	/**
	 * Only registered listeners get the event. The orientation then arrives by handler message, so
	 * idle(0) must run that message before the orientation is read.
	 */
	private int hold(GameActivity game, float x, float y, float z) {
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
		Game.idle(0);
		return game.getRequestedOrientation();
	}

	@Test
	public void screenFollowsTheDeviceWhileResumed() throws Exception {
		sensors = shadowOf(Game.app().getSystemService(SensorManager.class));
		// Added before start, so the accelerometer exists when the activity registers for it.
		sensors.addSensor(accelerometer);
		ActivityController<GameActivity> controller = Game.start(Game.launcher());
		GameActivity game = controller.get();

		// Example: (9.8, 0, 0) has x² + y² = 96.04 over z² = 0, and |x| > |y| with x > 0, so the
		// result is LANDSCAPE.
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, hold(game, 9.8f, 0, 0));
		assertEquals(SCREEN_ORIENTATION_PORTRAIT, hold(game, 0, 9.8f, 0));
		assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, hold(game, -9.8f, 0, 0));
		assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, hold(game, 0, -9.8f, 0));
		// Flat: x² + y² = 2 is below z² = 96.04, so the listener returns and REVERSE_PORTRAIT from
		// the line above stays.
		assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, hold(game, 1, 1, 9.8f));

		controller.pause();
		// While paused no listener is registered, so a landscape reading changes nothing; after
		// resume the same reading gives LANDSCAPE.
		assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, hold(game, 9.8f, 0, 0));
		controller.resume();
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, hold(game, 9.8f, 0, 0));
	}
}
