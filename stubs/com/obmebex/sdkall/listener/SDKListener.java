// Stand-in for the channel SDK's listener (com.obmebex.sdkall): the SDK's answers to the game shell.
package com.obmebex.sdkall.listener;

public interface SDKListener {
	void onInit(int code);

	void onLogin(Object obj, int code);

	void onLogout(int code);

	void onPay(int resultCode);

	void onExit(int resultCode);
}
