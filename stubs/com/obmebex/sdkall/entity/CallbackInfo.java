// Stand-in for the channel SDK's sign-in result (com.obmebex.sdkall).
package com.obmebex.sdkall.entity;

public class CallbackInfo {
	public int statusCode;
	public String userId;
	public String platformUserId;
	public String platformId;
	public String desc;
	public long timestamp;
	public String sign;
}
