/*
 * Applies orientation requests to the activity it was given. A MSG_ORIENTATION message's arg1
 * becomes the requested screen orientation, and any other message is ignored.
 */
package com.fenvovio.eatblock;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class ChangeOrientationHandler extends Handler {

	private Activity activity;

	public ChangeOrientationHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == OrientationSensorListener.MSG_ORIENTATION) {
			activity.setRequestedOrientation(msg.arg1);
		}
	}
}
