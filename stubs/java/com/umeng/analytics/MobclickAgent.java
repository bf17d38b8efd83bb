// Stand-in for the Umeng analytics SDK's MobclickAgent (not served as a jar): logs what it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public enum EScenarioType {
		/**
		 * Only E_UM_GAME; Umeng's enum also has E_UM_NORMAL.
		 */
		E_UM_GAME
	}

	public static void setScenarioType(Context context, EScenarioType type) {
		Log.i("Umeng", "setScenarioType " + type);
	}
}
