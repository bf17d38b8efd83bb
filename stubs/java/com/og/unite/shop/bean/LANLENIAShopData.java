// Stand-in for the LanleNia pay SDK's shop list result.
package com.og.unite.shop.bean;

public class LANLENIAShopData {

	private final String resultJson;

	public LANLENIAShopData(String resultJson) {
		this.resultJson = resultJson;
	}

	public String getResultJson() {
		return resultJson;
	}
}
