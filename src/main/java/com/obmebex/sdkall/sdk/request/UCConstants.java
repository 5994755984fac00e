/*
 * Holds fixed SDK version and platform identifiers, plus a mutable game id and a permission-check
 * flag.
 */
package com.obmebex.sdkall.sdk.request;

public class UCConstants {
	public static final String SDK_VERSION = "9.7.5.1";
	
	public static final String PLATFORM_ID = "000255";
	
	public static String GAME_ID = "830591";
	
	//是否支持权限验证 true-支持，false-不支持
	public static Boolean PERMISSION = false;
}
