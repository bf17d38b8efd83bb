// Stand-in for JPush's JPushInterface (JPush is not served as a jar): logs what it is given and
// schedules local notifications with Android's AlarmManager; when one fires it is shown.
package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {

	private static final String CHANNEL = "jpush";
	private static final List<AlarmManager.OnAlarmListener> scheduled = new ArrayList<>();

	public static void setDebugMode(boolean debug) {
		Log.i("JPush", "setDebugMode " + debug);
	}

	/**
	 * init only logs in this stub, unlike JPush's init, which starts its push service.
	 */
	public static void init(Context context) {
		Log.i("JPush", "init");
	}

	public static void addLocalNotification(Context context, JPushLocalNotification ln) {
		if (ln.getBroadcastTime() == null) {
			Log.w("JPush", "addLocalNotification: no broadcast time, nothing scheduled");
			return;
		}
		final Context app = context.getApplicationContext();
		final Notification notification = new Notification.Builder(app, CHANNEL)
				.setSmallIcon(app.getApplicationInfo().icon)
				.setContentTitle(ln.getTitle())
				.setContentText(ln.getContent())
				.build();
		final int id = (int) ln.getNotificationId();
		AlarmManager.OnAlarmListener listener = () -> {
			NotificationManager nm = app.getSystemService(NotificationManager.class);
			nm.createNotificationChannel(
					new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
			nm.notify(id, notification);
		};
		scheduled.add(listener);
		app.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP,
				ln.getBroadcastTime().getTime(), "jpush:" + id, listener, null);
		Log.i("JPush", "addLocalNotification " + id + " at " + ln.getBroadcastTime());
	}

	public static void clearLocalNotifications(Context context) {
		AlarmManager am = context.getApplicationContext().getSystemService(AlarmManager.class);
		for (AlarmManager.OnAlarmListener listener : scheduled) {
			am.cancel(listener);
		}
		scheduled.clear();
		Log.i("JPush", "clearLocalNotifications");
	}

	public static void clearAllNotifications(Context context) {
		context.getSystemService(NotificationManager.class).cancelAll();
		Log.i("JPush", "clearAllNotifications");
	}
}
