// Stand-in for the LanleNia pay SDK's base of a pay channel (billing; not served as a jar). A
// channel gets the activity that LanleNiaPlatform.initSDK was given and a main-looper handler
// that hands each message to handleMessage; payReuslt reports the result to the log.
package com.og.unite.charge.third;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.og.unite.charge.RequestPay;
import com.og.unite.main.LanleNiaPlatform;

public class LanleNiaThirdPay {

	protected Activity mActivity = LanleNiaPlatform.activity;
	protected String mStatement;
	protected Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			LanleNiaThirdPay.this.handleMessage(msg);
		}
	};

	public void init(String json) {
	}

	public void orderDetails(String order, RequestPay request) {
	}

	public void handleMessage(Message msg) {
	}

	public void payReuslt(int code) {
		Log.i("LanleNia", "payReuslt " + code + " statement " + mStatement);
	}

	public void payReuslt(int code, String status, String result) {
		Log.i("LanleNia", "payReuslt " + code + " statement " + mStatement + " status " + status
				+ " result " + result);
	}
}
