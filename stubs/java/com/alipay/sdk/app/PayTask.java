// Stand-in for Alipay's PayTask (billing; not served as a jar). It answers unpaid
// (resultStatus 6001) unless a test's own call to setPaid has set it paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Returns at once in this stub; Alipay's PayTask blocks on its payment screen.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={unpaid};result={}";
	}

	public String getVersion() {
		return "stand-in";
	}
}
