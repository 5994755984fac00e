// Stand-in for the channel SDK's request holder (com.obmebex.sdkall): told of the application at start.
package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

import com.obmebex.sdkall.utils.LogUtil;

public class RequestInctence {
	private static final RequestInctence INSTANCE = new RequestInctence();

	public static RequestInctence getInstance() {
		return INSTANCE;
	}

	public void initApp(Application app) {
		LogUtil.log("initApp " + app.getPackageName());
	}
}
