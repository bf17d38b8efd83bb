// Stand-in for the LanleNia pay SDK's parser of Alipay's result string
// resultStatus={...};memo={...};result={...}.
package com.og.sdk.util.common;

public class Result {

	public String result_status;
	private final String raw;
	private String result;

	public Result(String raw) {
		this.raw = raw;
	}

	public void parseResult() {
		result_status = field("resultStatus");
		result = field("result");
	}

	private String field(String name) {
		String start = name + "={";
		int from = raw.indexOf(start);
		if (from < 0) {
			return null;
		}
		from += start.length();
		return raw.substring(from, raw.indexOf("}", from));
	}

	public String getResult() {
		return result;
	}
}
