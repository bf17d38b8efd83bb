/*
 * Hosts the native game's GL view and connects it to device services. onCreate stores the activity
 * in a static field and sets up the device helpers, an accelerometer listener that posts to a
 * handler, and push notifications. It builds an optional third-party platform object by
 * reflection. It then posts delayed callbacks that pass room or invite parameters from the launch
 * URI, and a payment recheck, into native code. Every lifecycle callback forwards to that platform
 * object when it exists, and the sensor listener is registered on resume and removed on pause.
 */
package com.fenvovio.eatblock;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tendcloud.tenddata.TalkingDataGA;
import com.util.game.AnimaAppService;
import com.util.game.DeviceUtil;
import com.util.game.IThirdPlat;

import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity{
	
	public static Tencent mTencent;
	public static IThirdPlat thirdPlat;
	/**
	 * Set in onCreate and returned by getContext, so it stays null until an activity has been
	 * created.
	 */
	public static Context STATIC_REF = null;
	private SensorManager sm;  
    private Sensor sensor;  
    private OrientationSensorListener listener;  
    private Handler handler;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		STATIC_REF = this;
		DeviceUtil.init(this);
		//init QQ
		mTencent = Tencent.createInstance("TENCENT_APP_ID", this);
		
		 //初始化Handler  
        handler=new ChangeOrientationHandler(this);  
        //注册传感器构造器  
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);  
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  
        listener = new OrientationSensorListener(handler);  
        // onPause unregisters this listener and onResume registers it again, so orientation
        // readings arrive only while the activity is in the foreground.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);  
		
		//init thirdPlat
		try{
			// The class is looked up by name. Any failure, such as a missing class or constructor,
			// is only logged and leaves thirdPlat null, and every forwarding callback below checks
			// for that.
			Class<?> myclass = Class.forName("com.util.game.ThirdPlatImpl");
			Constructor<?> con = myclass.getConstructor(GameActivity.class);
			thirdPlat = (IThirdPlat) con.newInstance(this);
		}catch(Exception e){
			Log.i("",String.valueOf(e.getMessage()));
		}
		
    	JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
           
        //检查应用程序是否由webview 启动.
    	JPushInterface.clearLocalNotifications(this);
    	Intent intent = getIntent();
        Uri  uri = intent.getData();
        // A URI exists only when the activity was launched with data. Each query parameter gets
        // its own callback one second later, so room_id and invite_id can both fire from one
        // launch.
        if(null != uri){
        	if (null != uri.getQueryParameter("room_id")) {
        		new Handler().postDelayed(new Runnable(){
        			public void run() {
        				Log.e("cocos2d-x debug info", uri.getQueryParameter("room_id"));
        				DeviceUtil.nativeFangKaResult(uri.getQueryParameter("room_id"));
        				Map<String, Object> map = new HashMap<String, Object>();
        				map.put("desc", "join_room_with_share");
        				TalkingDataGA.onEvent("join_room_with_share", map);//用户加入房间
        	    	}
        		}, 1000);
        	}
        	if (null != uri.getQueryParameter("invite_id")) {
        		new Handler().postDelayed(new Runnable(){
        			public void run() {
        				DeviceUtil.nativeInviteResult(uri.getQueryParameter("invite_id"));
        				Map<String, Object> map = new HashMap<String, Object>();
        				map.put("desc", "join_invite_with_share");
        				TalkingDataGA.onEvent("join_invite_with_share", map);//用户接受邀请
        			}
        		}, 1000);
        	}
        }
        
        // 重新检查支付订单
        new Handler().postDelayed(new Runnable(){
			public void run() {
				// Runs three seconds after creation, so it comes after the one-second link
				// callbacks above.
				DeviceUtil.ReCheckPay();
			}
        }, 3000);
	}
	
	/**
	 * 添加定时推送信息
	 * @param sTime : 推送时间 (yyyy-MM-dd HH:mm:ss)
	 * @param sText : 推送信息
	 * @param hours : 未使用
	 * @param isCircle : 未使用
	 */
	@SuppressLint("SimpleDateFormat")
	public void addNotificationMessage(
			String sTime, 
			String sText, 
			int hours,
			boolean isCircle)
	{
    	System.out.println(sTime);
        // The text must match all six date and time fields. If parsing fails, the exception is
        // printed and sd stays null.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sd = null;
        try {
        	sd=dateFormat.parse(sTime);
		} catch (ParseException e) {e.printStackTrace();}
		
		final JPushLocalNotification ln = new JPushLocalNotification();
		ln.setBuilderId(0);
		ln.setContent(sText);
		ln.setTitle("小飞机大战");
		// Every call uses this same fixed notification id.
		ln.setNotificationId(100000);
		ln.setBroadcastTime(sd);
		JPushInterface.addLocalNotification(this, ln);
	}
	
	/**
	 * Passed to the Tencent result handler in onActivityResult; every callback ignores its result.
	 */
	public static IUiListener mIUiListener = new IUiListener() {
		@Override public void onCancel() {}
		@Override public void onComplete(Object arg0) {}
		@Override public void onError(UiError arg0) {}
	};
	
	static {
		// Runs once, when the class is first initialized, which is before onCreate; iconv is
		// loaded before the game library.
		System.loadLibrary("iconv");
		System.loadLibrary("dafeiji");
	};

	public void startNotificationService() {
		Intent intent = new Intent(this, AnimaAppService.class);
		startService(intent);
		// 不自动创建: stopSelf 之后服务随即结束
		bindService(intent, serviceConnection, 0);
    }
    
    private static INotificationService iNotificationService;
    static ServiceConnection serviceConnection = new ServiceConnection(){

    	@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}

		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			 // stopNotificationService can reach the service only after this callback has stored
			 // the binder.
			 iNotificationService = INotificationService.Stub.asInterface(service); 
		}
    	
    };
    public void stopNotificationService() {
    	// Does nothing until the binding has connected; a remote failure is only printed.
    	if(iNotificationService != null){
    		Log.v("pet_game", "invoke stop service");
    		try {
				iNotificationService.invokeStopNotificationService();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
    	}
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 bit color with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
  
    public static Context getContext(){
    	return STATIC_REF;
    }
    
	protected void onResume() {
		// Removes any shown notifications each time the game returns to the foreground.
		JPushInterface.clearAllNotifications(this);
		if (null != thirdPlat) thirdPlat.onResume();
		sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
		super.onResume();
	}
	
	protected void onPause() {
		if (null != thirdPlat) thirdPlat.onPause();
		sm.unregisterListener(listener);
		super.onPause();
	}
	
	protected void onStart() {
		if (null != thirdPlat) thirdPlat.onStart();
		super.onStart();
	}
	
	protected void onRestart(){
		if (null != thirdPlat) thirdPlat.onRestart();
		super.onRestart();
	}
	
	protected void onNewIntent(Intent intent){
		if (null != thirdPlat) thirdPlat.onNewIntent(intent);
		super.onNewIntent(intent);
	}
	
	protected void onStop(){
		if (null != thirdPlat) thirdPlat.onStop();
		super.onStop();
	}
	
	protected void onDestroy(){
		if (null != thirdPlat) thirdPlat.onDestroy();
		super.onDestroy();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if (null != thirdPlat) thirdPlat.onActivityResult(requestCode, resultCode, data);
		Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
		super.onActivityResult(requestCode, resultCode, data);
		// The platform and Tencent handlers above see every result. Only a successful result for
		// request code 1005 reads the result string extra and hands it to native code.
		if(resultCode == RESULT_OK && requestCode == 1005){
			String result = data.getExtras().getString("result");
			DeviceUtil.nativeScanOpenResult(result);
		}
	}
	
	/**
	 * Always returns true without calling super, so every key release is consumed whether or not
	 * thirdPlat exists.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event){
		if (null != thirdPlat) thirdPlat.onkeyUp(keyCode, event);
		return true;
	}
}
