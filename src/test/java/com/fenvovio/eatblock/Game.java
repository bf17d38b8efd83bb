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

	public static Intent launcher() {
		return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
	}

	/** The activity that the manifest resolves the intent to, created, started and resumed. */
	@SuppressWarnings("unchecked")
	public static ActivityController<GameActivity> start(Intent intent) throws Exception {
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		Class<GameActivity> activity = (Class<GameActivity>) Class.forName(info.activityInfo.name);
		return Robolectric.buildActivity(activity, intent).setup();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	public static List<String> nativeCalls() {
		return logs("dafeiji");
	}
}
