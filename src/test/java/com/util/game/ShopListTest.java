/*
 * Writes a ProductList JSON to a temp file and points the lanlenia.shoplist property at it, so
 * getShopList reads it during start. The test then asks thirdPlat.CheckDDPay which product indices
 * were marked as SMS products. The property is cleared after each test, so later starts read the
 * empty list.
 */
package com.util.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovio.eatblock.Game;
import com.fenvovio.eatblock.GameActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

	private static void startWithShopList(String productList) throws Exception {
		File file = File.createTempFile("shoplist", ".json");
		Files.write(file.toPath(), ("{\"ProductList\":[" + productList + "]}").getBytes("UTF-8"));
		// Must be set before Game.start, because getShopList reads the property at the moment it
		// is called.
		System.setProperty("lanlenia.shoplist", file.getPath());
		Game.start(Game.launcher());
	}

	@After
	public void noShopList() {
		System.clearProperty("lanlenia.shoplist");
	}

	@Test
	public void smsProductsAreMarkedForCheckDDPay() throws Exception {
		// The test expects the space-padded SENDSMS key to count, while ALIPAY marks nothing.
		startWithShopList("{\"ProductId\":\"xfjdz.zs.6\",\"SdkPackageKey\":\" SENDSMS \"},"
				+ "{\"ProductId\":\"xfjdz.jpjn.30\",\"SdkPackageKey\":\"ALIPAY\"}");
		assertTrue(GameActivity.thirdPlat.CheckDDPay(0));
		assertFalse(GameActivity.thirdPlat.CheckDDPay(57));
		assertTrue(GameActivity.thirdPlat.CheckDDPay(10));
	}

	@Test
	public void entryWithoutKeyEndsTheReading() throws Exception {
		// The second entry lacks SdkPackageKey, so reading stops there and the third SENDSMS
		// product stays unmarked.
		startWithShopList("{\"ProductId\":\"xfjdz.xs.6\",\"SdkPackageKey\":\"SENDSMS\"},"
				+ "{\"ProductId\":\"xfjdz.jj.8\"},"
				+ "{\"ProductId\":\"xfjdz.zslb.10\",\"SdkPackageKey\":\"SENDSMS\"}");
		assertTrue(GameActivity.thirdPlat.CheckDDPay(52));
		assertFalse(GameActivity.thirdPlat.CheckDDPay(54));
	}
}
