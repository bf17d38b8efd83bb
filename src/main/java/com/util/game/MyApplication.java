/*
 * Application subclass whose onCreate override has an empty body.
 */
package com.util.game;

import android.app.Application;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
	}
}
