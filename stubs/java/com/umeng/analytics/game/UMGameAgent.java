// Stand-in for the Umeng game analytics SDK's UMGameAgent: logs what it is given.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

	public static void setDebugMode(boolean debug) {
		Log.i("Umeng", "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i("Umeng", "init");
	}

	public static void onProfileSignIn(String id) {
		Log.i("Umeng", "onProfileSignIn " + id);
	}

	public static void onPause(Context context) {
		Log.i("Umeng", "onPause");
	}

	public static void onResume(Context context) {
		Log.i("Umeng", "onResume");
	}
}
