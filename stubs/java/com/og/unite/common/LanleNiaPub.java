// Stand-in for the LanleNia pay SDK's LanleNiaPub: there is no loading view to hide.
package com.og.unite.common;

import android.util.Log;

public class LanleNiaPub {

	public static void hideLoading() {
		Log.d("LanleNia", "hideLoading");
	}
}
