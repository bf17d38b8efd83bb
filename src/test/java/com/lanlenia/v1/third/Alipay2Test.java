/*
 * Sends orders to the alipay2 channel and compares the payReuslt line it logs under LanleNia.
 * PayTask's static paid flag chooses the answer, so the @After resets it to keep one test's
 * setPaid(true) from reaching the next.
 */
package com.lanlenia.v1.third;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;
import com.fenvovio.eatblock.Game;
import com.og.unite.charge.RequestPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Alipay2Test {

	/**
	 * thirdStatement holds the text handed to PayTask; statement S7 appears in every result line.
	 */
	private static final String ORDER = "{\"statement\":\"S7\",\"thirdStatement\":\"out_trade_no=\\\"S7\\\"\"}";

	/** Hands the order to the channel as the LanleNia SDK does and waits for the reported result. */
	private static String pay(String order) throws InterruptedException {
		alipay2.getInstance().orderDetails(order, new RequestPay());
		return Game.awaitLog("LanleNia", "payReuslt");
	}

	@After
	public void unpaid() {
		PayTask.setPaid(false);
	}

	@Test
	public void paidOrderReportsSuccess() throws Exception {
		PayTask.setPaid(true);
		// A paid answer, resultStatus 9000, gives code 0 with no status or result.
		assertEquals("payReuslt 0 statement S7", pay(ORDER));
	}

	@Test
	public void unpaidOrderReportsFailureWithStatus() throws Exception {
		// The unpaid answer resultStatus={6001};memo={unpaid};result={} gives code 3 with status
		// 6001 and an empty result.
		assertEquals("payReuslt 3 statement S7 status 6001 result ", pay(ORDER));
	}

	@Test
	public void unreadableOrderReportsFailure() throws Exception {
		// With no thirdStatement the result is code 3 in the short form, without a status.
		assertEquals("payReuslt 3 statement S8", pay("{\"statement\":\"S8\"}"));
	}

	@Test
	public void initTakesTheAlipayKey() {
		alipay2.getInstance().init("{\"alipayKey\":\"KEY-1\"}");
		assertEquals("KEY-1", alipay2.RSA_PUBLIC);
	}
}
