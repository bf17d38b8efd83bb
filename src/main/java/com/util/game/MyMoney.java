/*
 * Runs a points-exchange payment through two dialogs and reports the outcome to
 * ThirdPlatImpl.nativePayResult. pay saves the order details in static fields and shows an
 * instruction dialog. Its confirm button opens showSmsCodeDialog, where the user enters a phone
 * number, requests a code and confirms. The final confirm sends an HTTP request, and a resultCode
 * of "200" counts as success; every cancel button reports failure. Because all state is static, a
 * second pay call overwrites the fields of the first order.
 */
package com.util.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.net.URLEncoder;

public class MyMoney {
	
	private static TimeCount timeCount;
	static EditText etPhone;
	static EditText etSmsCode;
	static Button btGetSmsCode;
	static Button btConfirm;
	static Button btCancel;
	
	/**
	 * Read once when MyMoney is first loaded, so ThirdPlatImpl.instance has to be set before then;
	 * later changes to it are not seen here.
	 */
	static Activity instance = ThirdPlatImpl.instance;
	
	static int nType;
	static String order;
	private static String money;
	private static String desc;
	private static String exchangeCode;
	
	public static void pay(int _nType,String _money,String _order,String _desc,String _exchangeCode){
		nType = _nType;
		money = _money;
		order = _order;
		desc = _desc;
		exchangeCode = _exchangeCode;
		
		LayoutInflater inflater = instance.getLayoutInflater();
		
		// Layout and view ids are looked up by name at run time; getIdentifier returns 0 for an
		// unknown name, so each name used here must exist in the app's resources.
		View promptView = inflater.inflate(instance.getResources().getIdentifier("integral_pay_layout", "layout", instance.getPackageName()), null);
		//获取自定义Dialog布局中的控件
		Button confirm = promptView.findViewById(instance.getResources().getIdentifier("integral_confirm", "id", instance.getPackageName()));
		Button cancel = promptView.findViewById(instance.getResources().getIdentifier("integral_cancel", "id", instance.getPackageName()));
		TextView title = promptView.findViewById(instance.getResources().getIdentifier("integral_title", "id", instance.getPackageName()));
		TextView message = promptView.findViewById(instance.getResources().getIdentifier("integral_context_prompt", "id", instance.getPackageName()));
		title.setText(desc);
		message.setText("请你在短信界面发送"+exchangeCode+"到10658999,根据短信提示兑换成功后,回到游戏界面点击下方确认键。");
		
		final AlertDialog dialog = new AlertDialog.Builder(instance)
				.create();
		// Outside taps do not dismiss the dialog; its buttons close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setView(promptView, 0, 0, 0, 0);
		dialog.show();
		//触发按钮
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The first dialog closes before the second opens; the money passed on is the
				// static copy saved above.
				dialog.cancel();
				// 弹出验证码输入框
				showSmsCodeDialog(money);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				instance.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// runOnUiThread runs the callback right away when, as here, the click
						// already arrives on the UI thread.
						ThirdPlatImpl.nativePayResult(false, nType, order);
					}
				});
			}
		});
	}
	
	@SuppressLint("NewApi")
	public static void showSmsCodeDialog(String money) {
		// Relaxes StrictMode on this thread, because the click handlers below run on the UI thread
		// and fetch response bodies directly; without it the network-on-main-thread check would
		// stop them.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} 
		
		// A 60 s countdown ticking every second; each dialog creates a new timer that replaces the
		// static one.
		timeCount = new TimeCount(60000,1000);
		
		LayoutInflater inflater = instance.getLayoutInflater();
		View promptView = inflater.inflate(instance.getResources().getIdentifier("integral_pay_layout", "layout", instance.getPackageName()), null);
		//获取自定义Dialog布局中的控件
		Button confirm = promptView.findViewById(instance.getResources().getIdentifier("integral_confirm", "id", instance.getPackageName()));
		Button cancel = promptView.findViewById(instance.getResources().getIdentifier("integral_cancel", "id", instance.getPackageName()));
		TextView title = promptView.findViewById(instance.getResources().getIdentifier("integral_title", "id", instance.getPackageName()));
		TextView message = promptView.findViewById(instance.getResources().getIdentifier("integral_context_prompt", "id", instance.getPackageName()));
		
		title.setText("10钻石");
		message.setVisibility(View.GONE);
		LinearLayout contextLayout = promptView.findViewById(instance.getResources().getIdentifier("integral_context_layout", "id", instance.getPackageName()));
		contextLayout.setVisibility(View.VISIBLE);
		etPhone = promptView.findViewById(instance.getResources().getIdentifier("integral_phone", "id", instance.getPackageName()));
		etSmsCode = promptView.findViewById(instance.getResources().getIdentifier("integral_sms_code", "id", instance.getPackageName()));
		// btCancel and btConfirm resolve the same ids as cancel and confirm above, so they point
		// to the same buttons.
		btCancel = promptView.findViewById(instance.getResources().getIdentifier("integral_cancel", "id", instance.getPackageName()));
		btConfirm = promptView.findViewById(instance.getResources().getIdentifier("integral_confirm", "id", instance.getPackageName()));
		btGetSmsCode = promptView.findViewById(instance.getResources().getIdentifier("integral_get_sms_code", "id", instance.getPackageName()));
		
		final AlertDialog dialog = new AlertDialog.Builder(instance)
				.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setView(promptView, 0, 0, 0, 0);
		dialog.show();
		
		// The listener must be set before start, because TimeCount passes every callback to it
		// without a null check.
		timeCount.setCountListener(new CountListener() {
			@Override
			public void onFinish() {
				btGetSmsCode.setText("重新发送");
				btGetSmsCode.setEnabled(true);
			}

			@Override
			public void onTick(Long millisUntilFinished) {
				// At 59400 ms left this shows "59s", because integer division drops the fraction.
				btGetSmsCode.setText(String.valueOf(millisUntilFinished / 1000)
						.concat("s"));
				btGetSmsCode.setEnabled(false);
			}
		});
		// 触发按钮
		btGetSmsCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String phone = etPhone.getText().toString().trim();
				// Only a non-blank check is made, so any text counts as a phone number and starts
				// the 60 s lockout.
				if (isNotEmpty(phone)) {
					timeCount.start();
					// 获取验证码
					try {
						String key = "YOUR_INS_ID";
						String Url = "http://api.points.example:8005/api/smscode?ins=" + key + "&phone=" + URLEncoder.encode(phone, "UTF-8");
						// The body is fetched and parsed here on the UI thread; resultCode is only
						// printed, so the result of the code request does not change the dialog.
						String body = OkHttpClientManager.getAsString(Url);
						JSONObject jsonObject = new JSONObject(body);
						String resultCode = jsonObject.getString("resultCode");
						System.out.println("url1=" + Url);
						System.out.println("resultCode=" + resultCode);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(instance, "手机号不正确,请重新输入", Toast.LENGTH_SHORT).show();
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String phone = etPhone.getText().toString().trim();
				String smsCode = etSmsCode.getText().toString().trim();
				// Both fields must be non-blank; the dialog closes before the request, so this
				// dialog cannot be reused for a second try.
				if (isNotEmpty(phone) && isNotEmpty(smsCode)) {
					dialog.cancel();
					// 验证码确定
					try {
						String key = "YOUR_INS_ID";
						String encodedSmsCode = URLEncoder.encode(smsCode, "UTF-8");
						// amount is the money parameter; the phone and code are URL-encoded, but
						// the key and amount are sent as they are.
						String Url = "http://api.points.example:8005/api/consume?ins=" + key + "&phone=" + URLEncoder.encode(phone, "UTF-8") + "&key=" + encodedSmsCode + "&amount=" + money;
						String body = OkHttpClientManager.getAsString(Url);
						JSONObject jsonObject = new JSONObject(body);
						String resultCode = jsonObject.getString("resultCode");
						// 日志中隐去验证码
						System.out.println("url2=" + Url.replace("&key=" + encodedSmsCode, "&key=***"));
						System.out.println("resultCode222=" + resultCode);
						// Only the string "200" counts as success, and any other resultCode
						// reports failure; an exception is only printed, and then no result is
						// reported.
						if (resultCode.equals("200")) {
							instance.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ThirdPlatImpl.nativePayResult(true,nType,order);
								}
							});
						} else {
							instance.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ThirdPlatImpl.nativePayResult(false,nType,order);
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(instance, "手机号或验证码不对,请重新输入", Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				instance.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ThirdPlatImpl.nativePayResult(false,nType,order);
					}
				});
			}
		});
	}

	public static boolean isNotEmpty(String string) {
		// Trims before checking, so "   " counts as empty and " abc " does not; the length test
		// repeats what the equals test already checks.
		if (string != null && !"".equals(string.trim())
				&& string.trim().length() != 0) {// 参数string非null且去掉空白后不为空时返回true
			return true;
		}
		return false;
	}
	
	public interface CountListener {
		public void onFinish();
		public void onTick(Long millisUntilFinished);
	}
	
	/**
	 * Adapts CountDownTimer to CountListener and boxes each tick value to Long.
	 */
	static class TimeCount extends CountDownTimer {
		private CountListener countListener;

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			countListener.onFinish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			countListener.onTick(millisUntilFinished);
		}

		public void setCountListener(CountListener countListener) {
			this.countListener = countListener;
		}
	}
}
