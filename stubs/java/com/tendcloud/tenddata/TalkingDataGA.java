// Stand-in for the TalkingData game analytics SDK (not served as a jar): logs what it is given.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {

	public static void init(Context context, String appId, String channel) {
		Log.i("TalkingData", "init " + appId + " channel " + channel);
	}

	public static void onEvent(String eventId, Map<String, Object> data) {
		Log.i("TalkingData", "onEvent " + eventId + " " + data);
	}

	public static void onPause(Activity activity) {
		Log.i("TalkingData", "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i("TalkingData", "onResume");
	}
}
