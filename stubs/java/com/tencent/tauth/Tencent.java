// Stand-in for the QQ SDK's Tencent (not served as a jar): logs what it is given.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		Log.i("Tencent", "createInstance " + appId);
		return new Tencent();
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
			IUiListener listener) {
		Log.i("Tencent", "onActivityResultData " + requestCode + " " + resultCode + " " + data);
		// Never calls the listener, unlike the QQ SDK, which does.
		return false;
	}
}
