/*
 * Test helpers over Robolectric. start resolves an intent through the manifest and runs the chosen
 * activity up to resumed. idle and awaitLog drive the paused main looper. logs and nativeCalls
 * read ShadowLog, so native calls are asserted on by their logged text under the tag dafeiji.
 */
package com.fenvovio.eatblock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does and reads what reached the native game's stand-in. */
public class Game {

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * getLaunchIntentForPackage gives null when the package declares no launcher activity.
	 */
	public static Intent launcher() {
		return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
	}

	/** The activity that the manifest resolves the intent to, created, started and resumed. */
	@SuppressWarnings("unchecked")
	public static ActivityController<GameActivity> start(Intent intent) throws Exception {
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		// The unchecked cast holds only if the manifest resolves the intent to GameActivity or a
		// subclass.
		Class<GameActivity> activity = (Class<GameActivity>) Class.forName(info.activityInfo.name);
		return Robolectric.buildActivity(activity, intent).setup();
	}

	public static void idle(long millis) {
		// Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** Runs the main looper until a log under the tag starts with the prefix (5 s at most). */
	public static String awaitLog(String tag, String prefix) throws InterruptedException {
		// Each of the 250 rounds runs due main-looper tasks, scans the log, then sleeps 20 ms,
		// which gives the 5 s limit; null means no match.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String msg : logs(tag)) {
				if (msg.startsWith(prefix)) {
					return msg;
				}
			}
			Thread.sleep(20);
		}
		return null;
	}

	public static List<String> nativeCalls() {
		return logs("dafeiji");
	}
}
