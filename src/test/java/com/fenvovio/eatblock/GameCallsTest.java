/*
 * Checks what GameActivity passes on. Share links reach the native calls about a second after
 * start, and notification requests become AlarmManager alarms. Scan results pass only for one
 * request code, and ThirdPlatImpl answers login, channel and package queries. Each test starts its
 * own activity and reads calls and events from ShadowLog.
 */
package com.fenvovio.eatblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.util.game.ThirdPlatImpl;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

	private static GameActivity startFromLink(String link) throws Exception {
		// ACTION_VIEW with the share URI resolves through the manifest's intent filter like a
		// tapped link, and the activity is created, started and resumed.
		return Game.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
	}

	@Test
	public void shareLinkReachesTheNativeGameOneSecondLater() throws Exception {
		startFromLink("eatblock://share?room_id=1234&invite_id=42");
		Game.idle(900);
		// Idling 900 ms and then 100 ms more brackets the delay: nothing at 900 ms, both calls by
		// 1000 ms, room before invite.
		assertTrue(Game.nativeCalls().isEmpty());
		Game.idle(100);
		assertEquals(Arrays.asList("nativeFangKaResult(1234)", "nativeInviteResult(42)"), Game.nativeCalls());
		List<String> events = Game.logs("TalkingData");
		// Each parameter also logs its own TalkingData event, read under that tag.
		assertTrue(events.contains("onEvent join_room_with_share {desc=join_room_with_share}"));
		assertTrue(events.contains("onEvent join_invite_with_share {desc=join_invite_with_share}"));
	}

	@Test
	public void shareLinkWithNeitherSendsNothing() throws Exception {
		startFromLink("eatblock://share?other=1");
		Game.idle(1000);
		assertTrue(Game.nativeCalls().isEmpty());
		assertTrue(Game.logs("TalkingData").stream().noneMatch(msg -> msg.startsWith("onEvent")));
	}

	@Test
	public void notificationIsScheduledAtTheGivenTime() throws Exception {
		GameActivity game = Game.start(Game.launcher()).get();
		ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
		// The string is parsed in the default time zone, the same one the SimpleDateFormat below
		// uses, so the trigger time must match to the millisecond.
		game.addNotificationMessage("2030-01-02 03:04:05", "come back", 0, false);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-01-02 03:04:05").getTime(),
				alarm.getTriggerAtMs());
		alarms.fireAlarm(alarm);
		// fireAlarm runs the listener, and idle(0) then runs whatever it posted to the main looper
		// before the notification is read.
		Game.idle(0);
		NotificationManager nm = game.getSystemService(NotificationManager.class);
		assertEquals("小飞机大战", shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentTitle());
		// For the arguments given above, the test expects notification id 100000.
		assertEquals(100000, nm.getActiveNotifications()[0].getId());

		game.addNotificationMessage("tomorrow", "come back", 0, false);
		// The fired alarm is gone, so null shows that the unparsable time scheduled nothing.
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void scanResultReachesTheNativeGameOnlyForRequest1005() throws Exception {
		GameActivity game = Game.start(Game.launcher()).get();
		Intent data = new Intent().putExtra("result", "ROOM-77");
		game.onActivityResult(1004, Activity.RESULT_OK, data);
		// Request 1004, and request 1005 when canceled, pass nothing to the native game.
		game.onActivityResult(1005, Activity.RESULT_CANCELED, data);
		assertTrue(Game.nativeCalls().isEmpty());
		game.onActivityResult(1005, Activity.RESULT_OK, data);
		assertEquals(Arrays.asList("nativeScanOpenResult(ROOM-77)"), Game.nativeCalls());
		// All three results, whatever their code, are also logged under Tencent as
		// onActivityResultData.
		assertEquals(3, Game.logs("Tencent").stream().filter(msg -> msg.startsWith("onActivityResultData")).count());
	}

	@Test
	public void platformCalls() throws Exception {
		GameActivity game = Game.start(Game.launcher()).get();
		ThirdPlatImpl plat = (ThirdPlatImpl) GameActivity.thirdPlat;
		plat.PlatLogin();
		// PlatLogin reports failure at once, with an empty info string.
		assertEquals(Arrays.asList("nativeLoginResult(false, )"), Game.nativeCalls());
		assertEquals("official", plat.GetChannelID());
		// isPackageExists asks the package manager: the app's own package is installed and an
		// unknown name is not.
		assertTrue(plat.isPackageExists(game.getPackageName()));
		assertFalse(plat.isPackageExists("com.example.missing"));
	}
}
