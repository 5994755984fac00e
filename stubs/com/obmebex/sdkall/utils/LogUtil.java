// Stand-in for the channel SDK's logger (com.obmebex.sdkall): one log line under one tag.
package com.obmebex.sdkall.utils;

import android.util.Log;

public class LogUtil {
	public static final String TAG = "QYSDK";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
