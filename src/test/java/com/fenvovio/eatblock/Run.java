/*
 * Two manual runs that print the emulated Android log to standard output. game drives the activity
 * through five seconds of main-looper time and then tears it down. alipay sends one order through
 * the alipay2 channel and waits for its result.
 */
package com.fenvovio.eatblock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanlenia.v1.third.alipay2;
import com.og.unite.charge.RequestPay;
import com.og.unite.main.LanleNiaPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The README's runs (not part of the test suite): mvn test -Dtest=Run#game or -Dtest=Run#alipay. */
@RunWith(RobolectricTestRunner.class)
public class Run {

	@Before
	public void showLog() {
		// Every later Log call is printed to standard output as it happens and is also kept for
		// ShadowLog queries.
		ShadowLog.stream = System.out;
	}

	/** Starts the game from the launcher, or from the share link in -Dlink=..., for 5 s. */
	@Test
	public void game() throws Exception {
		String link = System.getProperty("link");
		// Without -Dlink the launcher intent is used; otherwise the link is opened as an
		// ACTION_VIEW intent, as a tapped share link would be.
		Intent intent = link == null ? Game.launcher() : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		ActivityController<GameActivity> game = Game.start(intent);
		for (int second = 1; second <= 5; second++) {
			// Each step runs the tasks due in the next second, so the markers split the log by
			// second after start.
			Game.idle(1000);
			System.out.println("--- " + second + " s after start");
		}
		game.pause().stop().destroy();
	}

	/** What the LanleNia pay SDK does with the Alipay channel: init, then one order. */
	@Test
	public void alipay() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LanleNiaPlatform.initSDK(activity);
		alipay2 channel = alipay2.getInstance();
		channel.init("{\"alipayKey\":\"EXAMPLE_PUBLIC_KEY\"}");
		channel.orderDetails("{\"statement\":\"S1001\",\"thirdStatement\":"
				+ "\"out_trade_no=\\\"S1001\\\"&total_fee=\\\"6.00\\\"\"}", new RequestPay());
		// awaitLog gives up after 5 s and its result is not checked; the printed log already shows
		// the outcome.
		Game.awaitLog("LanleNia", "payReuslt");
	}
}
