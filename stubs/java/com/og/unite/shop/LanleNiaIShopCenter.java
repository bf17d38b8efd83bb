// Stand-in for the LanleNia pay SDK's shop list callback.
package com.og.unite.shop;

import com.og.unite.shop.bean.LANLENIAShopData;

public interface LanleNiaIShopCenter {
	void onGetShopListResult(LANLENIAShopData resultData);
}
