/*
 * Connects the game's IThirdPlat hooks to the Umeng, TalkingData and LanleNia SDKs and sends
 * purchases to MyMoney. The constructor stores the activity in a static field and posts initSDK to
 * the UI thread. That runnable starts analytics, reads the TD_CHANNEL manifest meta-data and asks
 * LanleNiaPlatform for the shop list, whose callback sets paired static flags for each product.
 * CheckDDPay later reads those flags by product number, so for the listed numbers it answers false
 * until the callback has run. Lifecycle hooks and pay also post their SDK work to the UI thread,
 * and three result methods are declared native.
 */
package com.util.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.og.unite.main.LanleNiaPlatform;
import com.og.unite.shop.LanleNiaIShopCenter;
import com.og.unite.shop.bean.LANLENIAShopData;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.fenvovio.eatblock.GameActivity;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatImpl extends IThirdPlat {
	/**
	 * One flag per known ProductId, set true when that id appears in the shop list. The suffix
	 * follows the pnum used by CheckDDPay, so productListed51 is set for "xfjdz.js.2". Nothing in
	 * this class clears these flags.
	 */
	private static boolean productListed0 = false;
	private static boolean productListed1 = false;
	private static boolean productListed2 = false;
	private static boolean productListed3 = false;
	private static boolean productListed4 = false;
	private static boolean productListed51 = false;
	private static boolean productListed52 = false;
	private static boolean productListed53 = false;
	private static boolean productListed54 = false;
	private static boolean productListed55 = false;
	private static boolean productListed56 = false;
	private static boolean productListed57 = false;
	// Products whose SDK package key is SENDSMS
	private static boolean is_sms_0 = false;
	private static boolean is_sms_1 = false;
	private static boolean is_sms_2 = false;
	private static boolean is_sms_3 = false;
	private static boolean is_sms_4 = false;
	private static boolean is_sms_51 = false;
	private static boolean is_sms_52 = false;
	private static boolean is_sms_53 = false;
	private static boolean is_sms_54 = false;
	private static boolean is_sms_55 = false;
	private static boolean is_sms_56 = false;
	private static boolean is_sms_57 = false;
	private static int oneway_times = 0;
	private static int mobvis_times = 0;
	private static int duomeng_times = 0;
	
	static int times = 0;

	public static boolean is_shareing = false;

	/**
	 * Static, so the anonymous runnables can reach the activity; each new ThirdPlatImpl replaces
	 * it.
	 */
	static GameActivity instance;

	private Context context;
	/**
	 * Filled on the UI thread by initSDK. GetChannelID returns null until that runnable has run,
	 * or for good if the package lookup throws NameNotFoundException.
	 */
	private String TD_Channel;

	public ThirdPlatImpl(GameActivity activity) {
		instance = activity;
		context = activity;
		// initSDK only posts work, so the SDKs have not started yet when the constructor returns.
		initSDK();
	}

	private String imei;

	private void initSDK() {
		instance.runOnUiThread(new Runnable() {
			public void run() {

				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Kept for the getShopList request below; the same device id also signs in the
				// Umeng profile.
				imei = telephonyManager.getDeviceId();
				UMGameAgent.setDebugMode(false);
				UMGameAgent.init(instance);
				MobclickAgent.setScenarioType(instance,
						MobclickAgent.EScenarioType.E_UM_GAME);
				UMGameAgent.onProfileSignIn(telephonyManager.getDeviceId());

				try {
					final ApplicationInfo info = instance
							.getPackageManager().getApplicationInfo(
									instance.getPackageName(),
									PackageManager.GET_META_DATA);
					// The channel read here is passed to TalkingDataGA.init just after, so if the
					// lookup fails, init receives null.
					TD_Channel = info.metaData.getString("TD_CHANNEL");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				TalkingDataGA.init(instance, "YOUR_TALKINGDATA_APP_ID",
						TD_Channel);
				// The TalkingData account id comes from DeviceUtil, not from the IMEI read above.
				TDGAAccount.setAccount(DeviceUtil.getDeviceId());

				// shop
				LanleNiaPlatform.setConnectLog(true);
				LanleNiaPlatform.initSDK(instance);
				// The product list arrives later through onGetShopListResult, and every product
				// flag stays false until then.
				LanleNiaPlatform.getShopList(instance, imei, "extendData",
						new LanleNiaIShopCenter() {
							@Override
							public void onGetShopListResult(
									LANLENIAShopData resultData) {
								// JSON data holding the shop's product list
								String str = resultData.getResultJson();
								try {
									// Expects an object whose ProductList string holds a JSON
									// array of objects, each with ProductId and SdkPackageKey. A
									// missing key or malformed text throws JSONException, which
									// ends the loop but keeps the flags already set.
									JSONObject json = new JSONObject(str);
									String ProductList = json
											.getString("ProductList");
									JSONArray mArray = new JSONArray(ProductList);
									for (int i = 0; i < mArray.length(); i++) {
										JSONObject job = mArray.getJSONObject(i);
										String ProductId = job
												.getString("ProductId");
										String SdkPackageKey = job
												.getString("SdkPackageKey");
										// Ids not in this chain are ignored. The key is compared
										// after trim, so " SENDSMS " counts but "sendsms" does
										// not. A product is marked listed whatever its key is.
										if (ProductId.equals("xfjdz.zs.6")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_0 = true;
											productListed0 = true;
										} else if (ProductId
												.equals("xfjdz.zs.110")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_1 = true;
											productListed1 = true;
										} else if (ProductId
												.equals("xfjdz.zs.180")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_2 = true;
											productListed2 = true;
										} else if (ProductId
												.equals("xfjdz.zs.260")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_3 = true;
											productListed3 = true;
										} else if (ProductId
												.equals("xfjdz.zs.30")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_4 = true;
											productListed4 = true;
										} else if (ProductId
												.equals("xfjdz.js.2")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_51 = true;
											productListed51 = true;
										} else if (ProductId
												.equals("xfjdz.xs.6")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_52 = true;
											productListed52 = true;
										} else if (ProductId
												.equals("xfjdz.jj.8")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_53 = true;
											productListed53 = true;
										} else if (ProductId
												.equals("xfjdz.zslb.10")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_54 = true;
											productListed54 = true;
										} else if (ProductId
												.equals("xfjdz.gjjs.15")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_55 = true;
											productListed55 = true;
										} else if (ProductId
												.equals("xfjdz.jpfj.20")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_56 = true;
											productListed56 = true;
										} else if (ProductId
												.equals("xfjdz.jpjn.30")) {
											if (SdkPackageKey.trim().equals(
													"SENDSMS"))
												is_sms_57 = true;
											productListed57 = true;
										}

									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
						});

			}
		});

	}


	@Override
	public boolean CheckDDPay(int pnum) {

		// Starts true, so any pnum outside 0–4 and 51–57 reports an SMS fee. For example, pnum 5
		// returns true, while pnum 4 returns is_sms_4, which is false until "xfjdz.zs.30" is
		// listed with key SENDSMS.
		boolean isSmsFee = true;
		if (pnum == 0) {
			isSmsFee = is_sms_0;
		} else if (pnum == 1) {
			isSmsFee = is_sms_1;
		} else if (pnum == 2) {
			isSmsFee = is_sms_2;
		} else if (pnum == 3) {
			isSmsFee = is_sms_3;
		} else if (pnum == 4) {
			isSmsFee = is_sms_4;
		} else if (pnum == 51) {
			isSmsFee = is_sms_51;
		} else if (pnum == 52) {
			isSmsFee = is_sms_52;
		} else if (pnum == 53) {
			isSmsFee = is_sms_53;
		} else if (pnum == 54) {
			isSmsFee = is_sms_54;
		} else if (pnum == 55) {
			isSmsFee = is_sms_55;
		} else if (pnum == 56) {
			isSmsFee = is_sms_56;
		} else if (pnum == 57) {
			isSmsFee = is_sms_57;
		}
		return isSmsFee;
	}

	@Override
	public void PlatLogin() {
		// Sends false and an empty string to DeviceUtil.nativeLoginResult, then runs the base
		// class handling.
		DeviceUtil.nativeLoginResult(false, "");
    	super.PlatLogin();
	}

	@Override
	public String GetChannelID() {
		return TD_Channel;
	}

	@Override
	public void onPause() {
		// The pause calls run on the UI thread in the same order as onResume, TalkingData first
		// and then Umeng.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TalkingDataGA.onPause(instance);
				UMGameAgent.onPause(instance);
			}
		});
	}

	@Override
	public void onResume() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TalkingDataGA.onResume(instance);
				UMGameAgent.onResume(instance);
			}
		});
	}

	/**
	 * LanleNiaPlatform.destroy has to run first, because System.exit ends the process and nothing
	 * after it runs.
	 */
	@Override
	public void onExit() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanleNiaPlatform.destroy();
				System.exit(0);
			}
		});
	}

	@Override
	public void onDestroy() {

		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onStop() {

	}

	/**
	 * Bound through JNI, so the native library must be loaded before any of these is called.
	 */
	public static native void nativePayResult(boolean result, int kind_id,
			String out_trade_no);

	public static native void nativeVideoResult(boolean isAdmit, int admit);

	public static native void nativeGradeResult(boolean result);

	@Override
	public void pay(final int nType, final int money, final String order) {		
		// Marks a purchase as in progress before the product fields are chosen.
		is_paying = true;
		// nType 0–5 each set a price, an exchange code and a description. Any other nType keeps
		// the values from the previous call. The money argument does not affect the price.
		switch (nType) {
		case 0: {
			sMoney = "1.1";
			exchangeCode = "DH759230";
			desc = "10钻石";
			break;
		}
		case 1: {
			sMoney = "2.2";
			exchangeCode = "DH759019";
			desc = "20钻石";
			break;
		}
		case 2: {
			
			sMoney = "3.3";
			exchangeCode = "DH759233";
			desc = "30钻石";
			break;
		}
		case 3: {
			sMoney = "6.6";
			exchangeCode = "DH759022";
			desc = "60钻石";
			break;
		}
		case 4: {
			sMoney = "11";
			exchangeCode = "DH759323";
			desc = "110钻石";
			break;
		}
		case 5: {
			sMoney = "22";
			exchangeCode = "DH759234";
			desc = "220钻石";
			break;
		}
		}
		
		// The runnable reads sMoney, desc and exchangeCode when it runs on the UI thread, not when it
		// is posted.
		instance.runOnUiThread(new Runnable() {
			public void run() {
				MyMoney.pay(nType, sMoney,order, desc, exchangeCode);
			}
		});
	}

	private static boolean is_video_cached = false;

	Bitmap shareBitmap;

	@Override
	public int PopAdvertised(final int type) {
		// Returns 1 whatever type is passed.
		int ret = 1;
		instance.runOnUiThread(new Runnable() {
			public void run() {
				
			}
		});
		

		return ret;
	}
	
	@Override
	public boolean IsVideoCached() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
		// is_video_cached starts false and nothing in this class sets it, so this returns false.
		return is_video_cached;
	}

	String share_type = "0";

	@Override
	public void Share(final String roletext) {
	}

	@Override
	public void ShareEx(int shareDir, String rolename, String roletext) {
		super.ShareEx(shareDir, rolename, roletext);
	}

	/**
	 * Checks whether an application with exactly this package name is installed.
	 */
	public boolean isPackageExists(String packageName) {
        boolean isPackage = false;
        PackageManager packageManager = instance.getPackageManager();
        // Flag 0 asks for the basic ApplicationInfo of every installed app.
        List<ApplicationInfo> pinfo = packageManager.getInstalledApplications(0);
        for(ApplicationInfo packageInfo : pinfo){
            // Logs each scanned package under an empty tag until a match stops the loop. If no
            // name matches, the method returns false.
            Log.d("", "####package name : " + packageInfo.packageName);
            if(packageInfo.packageName.equals(packageName)){
                isPackage = true;
                break;
            }
        }
        return  isPackage;
    }

	Bitmap thumbBmp1;
	
	/**
	 * Default price for pay. If the first call uses an nType outside 0–5, MyMoney.pay receives
	 * "6", a null exchangeCode and an empty desc.
	 */
	String sMoney = "6";
	String exchangeCode;

	boolean is_paying = false;

	private String pid = "";

	@Override
	public void ShareGame() {
	}

	File file;
	String path;
	/**
	 * Set by pay together with sMoney and exchangeCode, and read by the runnable pay posts.
	 */
	String desc = "";
}
