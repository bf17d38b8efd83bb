/*
 * Overrides only startForeground. With id 0 nothing happens, so no foreground notification is
 * recorded; any other id goes to ShadowService as usual.
 */
package com.util.game;

import android.app.Notification;
import android.app.Service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/** Host setup: Android treats startForeground with id 0 as "not foreground"; Robolectric throws. */
@Implements(Service.class)
public class ShadowServiceForegroundIdZero extends ShadowService {

	@Implementation
	@Override
	protected void startForeground(int id, Notification notification) throws Exception {
		if (id != 0) {
			super.startForeground(id, notification);
		}
	}
}
