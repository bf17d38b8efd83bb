/*
 * Keeps a started service alive and watches screen state. onStartCommand registers a receiver for
 * screen-on and screen-off broadcasts. On screen-off, if this process is in the running-process
 * list, timeToCheck starts a timer that checks every 10 s: while the process is listed it takes a
 * partial wake lock and writes a marker file, otherwise it writes a different marker and calls
 * awakeKtbmServer. Screen-on releases the wake lock, and onDestroy unregisters the receiver,
 * cancels the timer and releases the lock. Binding returns a stub whose only call stops the
 * service.
 */
package com.util.game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

import com.fenvovio.eatblock.INotificationService;
import com.fenvovio.eatblock.R;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AnimaAppService extends Service {
	private Notification.Builder nt;
	private Notification notification;
	private NotificationManager mgr;
	private AnimaBroadCastReceiver receiver;
	private Timer timer;
	private PowerManager.WakeLock wakeLock;
	
	@Override
	public IBinder onBind(Intent intent) {
		return new INotificationService.Stub() {
			@Override
			public void invokeStopNotificationService() {
				stopSelf();
			}
		};
	}
	@Override  
    public void onCreate() {
        super.onCreate();  
     }  
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Starts in the foreground with the notification field as it stands at this point.
		startForeground(0, notification);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");  
        filter.addAction("android.intent.action.SCREEN_ON");
        // onStartCommand can run many times; dropping the old receiver first keeps only one
        // registered.
        if (receiver != null) {
        	unregisterReceiver(receiver);
        }
        receiver = new AnimaBroadCastReceiver();
        registerReceiver(receiver, filter);
		// Asks the system to recreate the service after it is killed, without a promise that
		// onStartCommand is delivered again.
		return START_STICKY_COMPATIBILITY;
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		if (timer != null) {
			timer.cancel();
		}
		releaseLock();
	}
	
	@SuppressLint("NewApi")
	private void sendNotification() {
		// PlaySound rebuilds nt and mgr and returns a random request code, so PendingIntents from
		// different calls are kept distinct.
		int requestCode = PlaySound(this);
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
				getPackageName());
		PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode,
				launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		nt.setContentIntent(pendingIntent);
		notification.contentIntent = pendingIntent;
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);    
	    long[] pattern = {100,500,100,500};   // 停止 开启 停止 开启
	    // A repeat index of -1 plays the pattern once without looping.
	    vibrator.vibrate(pattern,-1);
		// Id 3 is fixed, so each call replaces the earlier notification instead of adding another.
		mgr.notify(3, notification);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public int PlaySound(Context context)
  	{
		mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
		nt = new Notification.Builder(this); //获取Notification.Builder实例
		nt.setSmallIcon(R.drawable.icon);
		nt.setContentTitle("Hellow!你好呀！");
		nt.setDefaults(Notification.DEFAULT_SOUND); //设置使用系统默认声音
		nt.build(); //采用build()方法生成一条通知
		
		// Seeded from the clock; nextInt gives a value from 0 to Integer.MAX_VALUE - 1.
		int requestCode = new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
		return requestCode;
	}
	private void timeToCheck(){
		// Cancels any earlier timer first, so only one check loop runs at a time.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		TimerTask task = new TimerTask(){
			@Override
			public void run(){
				if(!isProcessRunning()){
					DeviceUtil.writeFileToSD("awakeKtbmServer", "awakeKtbmServer");
					awakeKtbmServer();
				}else{
					acquireWakeLock();
					DeviceUtil.writeFileToSD("acquireWakeLock", "acquireWakeLock");
				}
			}
		};
		// First check after 10 s, then every 10 s until cancelled by onDestroy or by the next
		// timeToCheck.
		timer.schedule(task, 10000, 10000);
	}
	
	private void acquireWakeLock(){
		// Releasing first means each tick swaps in a new lock rather than stacking holds on the
		// old one.
		releaseLock();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
		wakeLock.acquire();
	}
	
	private void releaseLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
	
	private class AnimaBroadCastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.intent.action.SCREEN_ON".equals(action)) {  
                releaseLock();  //亮屏释放唤醒锁
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {  
            	// Starts the checks only when this process appears in the running-process list.
            	if( isProcessRunning() ){
            		timeToCheck();
            	}
            }  
		}
	}
	
	private void awakeKtbmServer(){
	}
	
	/**
	 * Matches this process's pid against ActivityManager's list and returns false when it is
	 * absent.
	 */
	public boolean isProcessRunning() {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		int pid = android.os.Process.myPid();
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : procInfos)
		{
			if (appProcess.pid == pid)
			{
				isRunning = true;
			}
		}
		return isRunning;
	}
}
