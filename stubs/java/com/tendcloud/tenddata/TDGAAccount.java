// Stand-in for TalkingData's TDGAAccount: logs the account.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	public static void setAccount(String accountId) {
		Log.i("TalkingData", "setAccount " + accountId);
	}
}
