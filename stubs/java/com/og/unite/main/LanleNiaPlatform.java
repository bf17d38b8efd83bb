// Stand-in for the LanleNia pay SDK's platform entry (billing; not served as a jar). It has no
// products of its own: getShopList reads the shop list JSON from the file that the system
// property lanlenia.shoplist names, and answers an empty list without it.
package com.og.unite.main;

import android.app.Activity;
import android.util.Log;

import com.og.unite.shop.LanleNiaIShopCenter;
import com.og.unite.shop.bean.LANLENIAShopData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LanleNiaPlatform {

	public static Activity activity;

	public static void setConnectLog(boolean log) {
		Log.i("LanleNia", "setConnectLog " + log);
	}

	public static void initSDK(Activity activity) {
		LanleNiaPlatform.activity = activity;
		Log.i("LanleNia", "initSDK");
	}

	public static void getShopList(Activity activity, String id, String extendData,
			LanleNiaIShopCenter callback) {
		String file = System.getProperty("lanlenia.shoplist");
		String json = "{\"ProductList\":[]}";
		try {
			if (file != null) {
				json = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
			}
		} catch (IOException e) {
			Log.w("LanleNia", "getShopList: " + e);
		}
		Log.i("LanleNia", "getShopList " + id + " " + extendData + ": " + json);
		callback.onGetShopListResult(new LANLENIAShopData(json));
	}

	public static void destroy() {
		Log.i("LanleNia", "destroy");
		activity = null;
	}
}
