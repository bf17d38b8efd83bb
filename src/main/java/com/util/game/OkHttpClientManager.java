/*
 * Fetches a URL with one blocking GET on a shared OkHttpClient and returns the whole body as text,
 * closing the response afterwards. An error status still returns its body, and on Android it must
 * not run on the main thread.
 */
package com.util.game;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientManager {

	private static final OkHttpClient client = new OkHttpClient();

	public static String getAsString(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		try (Response response = client.newCall(request).execute()) {
			return response.body().string();
		}
	}
}
