// Stand-in for JPush's local notification (JPush is not served as a jar): holds what it is given.
package cn.jpush.android.data;

import java.util.Date;

public class JPushLocalNotification {

	long builderId;
	String content;
	String title;
	long notificationId;
	Date broadcastTime;

	public void setBuilderId(long builderId) {
		this.builderId = builderId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNotificationId(long notificationId) {
		this.notificationId = notificationId;
	}

	public void setBroadcastTime(Date broadcastTime) {
		this.broadcastTime = broadcastTime;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public long getNotificationId() {
		return notificationId;
	}

	public Date getBroadcastTime() {
		return broadcastTime;
	}
}
