/*
 * Static bridge between Java and the native game. The native methods hand results from the Java
 * side into native code. getDeviceId and writeFileToSD answer device queries through the Context
 * that init stores.
 */
package com.util.game;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceUtil {

	/**
	 * Null until init runs, and getDeviceId dereferences it, so init must come first.
	 */
	private static Context context;

	public static void init(Activity activity) {
		context = activity;
	}

	/**
	 * Native methods are implemented outside Java through JNI; calling one before its library is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public static native void nativeFangKaResult(String roomId);

	public static native void nativeInviteResult(String inviteId);

	public static native void nativeScanOpenResult(String result);

	public static native void nativeLoginResult(boolean result, String info);

	// 由游戏重新检查支付订单
	public static native void ReCheckPay();

	public static String getDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	public static void writeFileToSD(String fileName, String text) {
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		// Overwrites any file of that name at the external storage root. An IOException is only
		// printed, so the caller gets no sign of failure.
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
