/*
 * Follows AnimaAppService's wake-lock cycle once GameActivity starts it. A screen-off broadcast
 * makes a timer take a wake lock and write acquireWakeLock into a file of that name on external
 * storage. A later tick takes a new lock and releases the old one, and screen-on releases it.
 * Stopping and destroying the service unregisters the receiver and ends the timer. The timer ticks
 * in wall-clock time, so the test sleeps and polls instead of idling the looper.
 */
package com.util.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;

import com.fenvovio.eatblock.Game;
import com.fenvovio.eatblock.GameActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	@Test
	public void screenOffWhileRunningTakesOneWakeLockUntilScreenOn() throws Exception {
		Application app = (Application) Game.app();
		GameActivity game = Game.start(Game.launcher()).get();
		// Host part: the game's process is running, and Robolectric hands the service's binder to
		// bindService and creates the started service.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.pid = Process.myPid();
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(process));
		ServiceController<AnimaAppService> controller = Robolectric.buildService(AnimaAppService.class).create();
		AnimaAppService service = controller.get();
		ComponentName name = new ComponentName(app, AnimaAppService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));

		game.startNotificationService();
		// Robolectric only records the start; startCommand below delivers it to the service built
		// above.
		assertEquals(name, shadowOf(app).getNextStartedService().getComponent());
		controller.startCommand(0, 1);
		Game.idle(0);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Game.idle(0);
		File mark = new File(Environment.getExternalStorageDirectory(), "acquireWakeLock");
		// Polls up to 15 s for the file to be written, since the tick runs outside the main
		// looper.
		for (int i = 0; i < 150 && mark.length() == 0; i++) {
			Thread.sleep(100);
		}
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals("acquireWakeLock", new String(Files.readAllBytes(mark.toPath()), "UTF-8"));

		// A second screen off replaces the first timer: its next tick, 8 s on, takes no new lock.
		Thread.sleep(2000);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Game.idle(0);
		// With a 10 s period, the first timer's next tick falls near 10 s and takes no lock. The
		// replacing timer's tick falls near 12 s, inside the poll window of about 11 s to 14 s.
		Thread.sleep(9000);
		assertSame(lock, ShadowPowerManager.getLatestWakeLock());
		for (int i = 0; i < 30 && ShadowPowerManager.getLatestWakeLock() == lock; i++) {
			Thread.sleep(100);
		}
		PowerManager.WakeLock next = ShadowPowerManager.getLatestWakeLock();
		assertTrue(next.isHeld());
		// After that tick the new lock is held and the old one has been released.
		assertFalse(lock.isHeld());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Game.idle(0);
		// Screen-on releases the current lock.
		assertFalse(next.isHeld());

		game.stopNotificationService();
		// stopNotificationService ends with the service stopping itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
		controller.destroy();
		// Destroy unregisters the screen receiver, so no receiver matches SCREEN_OFF any more.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
		// Destroy ends the timer: no tick 10 s later.
		Thread.sleep(11000);
		assertSame(next, ShadowPowerManager.getLatestWakeLock());
	}
}
