// Stand-in for the LanleNia pay SDK's log helper: android.util.Log under the tag "LanleNia".
package com.og.sdk.util.log;

import android.util.Log;

public class LanleNiaLogUtil {

	public static void v(String msg) {
		Log.v("LanleNia", msg);
	}

	public static void d(String msg) {
		Log.d("LanleNia", msg);
	}

	public static void i(String msg) {
		Log.i("LanleNia", msg);
	}

	public static void w(String msg) {
		Log.w("LanleNia", msg);
	}
}
