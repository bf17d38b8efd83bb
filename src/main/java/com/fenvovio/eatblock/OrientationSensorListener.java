/*
 * Turns accelerometer readings into one of four screen orientations. Each reading is posted as a
 * MSG_ORIENTATION message with the orientation in arg1, and ChangeOrientationHandler applies it on
 * the handler's thread. A reading with z² above x² + y², as when the device lies flat, posts
 * nothing.
 */
package com.fenvovio.eatblock;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

public class OrientationSensorListener implements SensorEventListener {

	public static final int MSG_ORIENTATION = 888;

	private Handler handler;

	public OrientationSensorListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// 平放时保持当前方向
		if (x * x + y * y < z * z) {
			return;
		}
		int orientation;
		// The larger of |x| and |y| picks the axis and its sign picks the side, and a tie goes to
		// portrait. Example: (0, -9.8, 0) gives 96.04 ≥ 0, so it is not flat, and y < 0 gives
		// REVERSE_PORTRAIT.
		if (Math.abs(x) > Math.abs(y)) {
			orientation = x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		} else {
			orientation = y > 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					: ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		}
		handler.obtainMessage(MSG_ORIENTATION, orientation, 0).sendToTarget();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
