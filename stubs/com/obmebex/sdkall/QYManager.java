// Stand-in for the channel SDK (com.obmebex.sdkall), a sign-in and billing service that is not rebuilt:
// it signs in a guest, logs what the game shell hands it and answers every payment unpaid.
package com.obmebex.sdkall;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.request.UCConstants;
import com.obmebex.sdkall.utils.LogUtil;

import java.util.UUID;

public class QYManager {
	private static final QYManager INSTANCE = new QYManager();
	private static final int UNPAID = 1;
	private final String guestId = "guest_" + UUID.randomUUID().toString().substring(0, 8);
	private SDKListener listener;

	public static QYManager getInstace() {
		return INSTANCE;
	}

	public void init(SdkInitInfo info, SDKListener listener) {
		this.listener = listener;
		LogUtil.log("init game " + UCConstants.GAME_ID + " sdk " + UCConstants.SDK_VERSION);
		listener.onInit(0);
	}

	public void login() {
		CallbackInfo info = new CallbackInfo();
		info.userId = guestId;
		info.platformUserId = guestId;
		info.platformId = UCConstants.PLATFORM_ID;
		info.desc = "guest";
		info.timestamp = System.currentTimeMillis() / 1000;
		info.sign = "";
		LogUtil.log("login " + guestId);
		listener.onLogin(info, 0);
	}

	public void logout() {
		LogUtil.log("logout");
		listener.onLogout(0);
	}

	public void sdkSwitchUser() {
		LogUtil.log("switch user");
		listener.onLogout(0);
		login();
	}

	public void pay(QYPayInfo info) {
		LogUtil.log("pay " + info);
		listener.onPay(UNPAID);
	}

	public void sdkRoleInfo(RoleInfos role) {
		LogUtil.log("role " + role);
	}

	public void sdkExit() {
		LogUtil.log("exit");
		listener.onExit(0);
	}

	public void sdkDestroy() { LogUtil.log("destroy"); }

	public void onResume(Activity activity) { LogUtil.log("onResume"); }

	public void onPause(Activity activity) { LogUtil.log("onPause"); }

	public void onReStart(Activity activity) { LogUtil.log("onReStart"); }

	public void onStart(Activity activity) { LogUtil.log("onStart"); }

	public void onStop(Activity activity) { LogUtil.log("onStop"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		LogUtil.log("onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Activity activity, Intent intent) { LogUtil.log("onNewIntent " + intent); }
}
