/*
 * Pays through the MyMoney dialogs the way a user would, against PointsServer. pay opens the first
 * dialog and confirm moves on to the phone step. The SMS-code button makes the server send a code,
 * and confirm with phone and code settles the order. Each settled or cancelled order gives one
 * nativePayResult call, whose outcome PointsServer's paid flag chooses; the flag is reset after
 * each test.
 */
package com.util.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovio.eatblock.Game;
import com.fenvovio.eatblock.GameActivity;

import example.points.PointsServer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private static final String PHONE = "13800000000";

	/** The view that MyMoney looks up by name in the dialog on screen. */
	private static TextView view(String name) {
		// Always reads the newest dialog, so after confirm opens the phone step the same names
		// find the views there.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.findViewById(dialog.getContext().getResources()
				.getIdentifier(name, "id", dialog.getContext().getPackageName()));
	}

	/** Pays nType through both dialogs with the code that the points server sent to the phone. */
	private static void payWithCode(int nType, String order) {
		GameActivity.thirdPlat.pay(nType, 0, order);
		view("integral_confirm").performClick();
		((EditText) view("integral_phone")).setText(PHONE);
		view("integral_get_sms_code").performClick();
		// The server must have recorded a code for this phone before the code is typed in.
		assertNotNull(PointsServer.codeSentTo(PHONE));
		((EditText) view("integral_sms_code")).setText(PointsServer.codeSentTo(PHONE));
		view("integral_confirm").performClick();
	}

	private static List<String> payResults() {
		return Game.nativeCalls().stream().filter(call -> call.startsWith("nativePayResult"))
				.collect(Collectors.toList());
	}

	@After
	public void unpaid() {
		PointsServer.setPaid(false);
	}

	@Test
	public void payThroughTheDialogsReachesTheNativeGame() throws Exception {
		PointsServer.start();
		Game.start(Game.launcher());

		GameActivity.thirdPlat.pay(2, 0, "order-0");
		assertEquals("30钻石", view("integral_title").getText().toString());
		assertTrue(view("integral_context_prompt").getText().toString().contains("DH759233"));
		// Cancel on the first dialog reports order-0 as failed, which is the first entry in the
		// list below.
		view("integral_cancel").performClick();

		PointsServer.setPaid(true);
		payWithCode(2, "order-1");
		Game.idle(1000);
		// One second after asking for a code the button shows 59s and stays disabled; 60 s more
		// re-enables it.
		assertEquals("59s", view("integral_get_sms_code").getText().toString());
		assertFalse(view("integral_get_sms_code").isEnabled());
		Game.idle(60000);
		assertTrue(view("integral_get_sms_code").isEnabled());

		PointsServer.setPaid(false);
		payWithCode(1, "order-2");
		// With a valid code each time, order-1 succeeds and order-2 fails, so only the paid flag
		// decides.
		assertEquals(Arrays.asList("nativePayResult(false, 2, order-0)", "nativePayResult(true, 2, order-1)",
				"nativePayResult(false, 1, order-2)"), payResults());

		GameActivity.thirdPlat.pay(0, 0, "order-4");
		view("integral_confirm").performClick();
		view("integral_get_sms_code").performClick();
		// An empty phone number is refused with a toast before anything is sent, so no code exists
		// for the empty number.
		assertEquals("手机号不正确,请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(PointsServer.codeSentTo(""));
		view("integral_confirm").performClick();
		assertEquals("手机号或验证码不对,请重新输入", ShadowToast.getTextOfLatestToast());
		// Still three results: the failed checks leave order-4 open instead of reporting it.
		assertEquals(3, payResults().size());
	}
}
