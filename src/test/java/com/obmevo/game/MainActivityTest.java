/*
 * Checks MainActivity against the stubbed runtime and SDK by reading back what each side logged.
 * Each test starts from a freshly launched activity and sends bridge messages through
 * GameLauncher. It then compares the last line under the Egret tag, which is what the shell passed
 * to the game, or under the SDK tag, which is what it handed the SDK. Layout tests inspect the
 * view tree instead, and the lifecycle test drives the controller directly.
 */
package com.obmevo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obmebex.sdkall.utils.LogUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String GAME = EgretNativeAndroid.TAG, SDK = LogUtil.TAG;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		controller = GameLauncher.launch();
		activity = controller.get();
	}

	private void send(String... messages) {
		for (String message : messages) GameLauncher.send(activity, message);
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * With no line under the tag, this calls get(-1) and fails with IndexOutOfBoundsException
	 * rather than returning null.
	 */
	private static String last(String tag) {
		List<String> logs = logs(tag);
		return logs.get(logs.size() - 1);
	}

	/**
	 * The content view's child 0 is a RelativeLayout with the runtime's frame at index 0 and two
	 * fills at 1 and 2. leftOrTop and rightOrBottom are the RelativeLayout verbs that the fills'
	 * rule arrays must set to TRUE. padding is each fill's width on a wide screen or its height on
	 * a tall one. The splash, child 1 of content, must still be visible since no message has been
	 * sent.
	 */
	private void assertLetterbox(int leftOrTop, int rightOrBottom, int first, int second, int padding, boolean wide) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup game = (ViewGroup) content.getChildAt(0);
		assertEquals(GameLauncher.runtime(activity).getRootFrameLayout(), game.getChildAt(0));
		for (int i = 1; i <= 2; i++) {
			View fill = game.getChildAt(i);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fill.getLayoutParams();
			assertEquals(i == 1 ? first : second, shadowOf(fill.getBackground()).getCreatedFromResId());
			assertEquals(RelativeLayout.TRUE, params.getRules()[i == 1 ? leftOrTop : rightOrBottom]);
			assertEquals(padding, wide ? params.width : params.height);
		}
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
	}

	@Test
	@Config(qualifiers = "w900dp-h1136dp")
	public void wideScreenCentresGameBetweenLeftAndRightFills() {
		// 130 is (900 − 640) / 2: an area with a 640:1136 ratio fills the 1136 height and leaves
		// 260 to split between the sides.
		assertLetterbox(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, R.drawable.bgl, R.drawable.bgr, 130, true);
	}

	@Test
	@Config(qualifiers = "w320dp-h800dp")
	public void tallScreenCentresGameBetweenTopAndBottomFills() {
		// 116 is (800 − 568) / 2: the same 640:1136 ratio at 320 wide is 568 tall, leaving 232 to
		// split between top and bottom.
		assertLetterbox(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM, R.drawable.bgt, R.drawable.bgb, 116, false);
	}

	@Test
	public void firstMessageHidesSplash() {
		send("loadStart");
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
	}

	@Test
	public void startGameSendsTokenToGame() {
		send("startGame");
		// The back-reference \1 requires platfortUserId to equal userId. The empty sign matches
		// the stub's blank signature, and timestamp is the stub's seconds value.
		assertTrue(last(GAME).matches("javaNativeFun sendTokens_statusCode=0&userId=(guest_\\w+)&platfortUserId=\\1"
				+ "&platformId=000255&desc=guest&timestamp=\\d+&sign="));
	}

	@Test
	public void roleReachesSdk() {
		// Fields follow the command in the order the SDK's RoleInfos prints them, split on '='.
		send("loginWithServerId=2=Hero=r7=30=Shu=s1=100=200=Han=5=999=12345");
		assertEquals("role RoleInfos{infoType=2, roleName=Hero, roleId=r7, roleLevel=30, serverName=Shu, serverId=s1, "
				+ "createRoleTime=100, roleUpLevelTime=200, partyName=Han, vip=5, balance=999, fightPower=12345}", last(SDK));
	}

	@Test
	public void orderReachesSdkAndIsDeclined() {
		send("pay=o1=r7=Hero=cb=p6=6=1=0=Gems=10=60");
		// exStr=ext is not in the message, so the shell supplies that value itself.
		assertTrue(logs(SDK).contains("pay QYPayInfo{cpOrderId=o1, roleId=r7, roleName=Hero, callBackStr=cb, productId=p6, "
				+ "money=6, payType=1, moreCharge=0, productName=Gems, rate=10, gameGold=60, exStr=ext}"));
		// The stub answers every payment with code 1, so the last result logged under this tag is
		// not 0.
		assertFalse(last("支付失败: ").equals("0"));
	}

	@Test
	public void loadCompleteOpensPanelOrResendsTokenAfterRelogin() {
		// relogin makes only the next loadComplete resend the stored token, after which
		// loadComplete opens panel 0 again. After onBackPressedFail and loginPf1 the token is
		// null, and it is sent as "null".
		send("startGame", "loadComplete");
		assertEquals("javaNativeFun startGamePanel_0", last(GAME));
		send("relogin", "loadComplete");
		assertEquals("javaNativeFun sendTokens_" + activity.token, last(GAME));
		send("loadComplete");
		assertEquals("javaNativeFun startGamePanel_0", last(GAME));
		send("onBackPressedFail", "loginPf1", "loadComplete");
		assertEquals("javaNativeFun sendTokens_null", last(GAME));
	}

	@Test
	public void loginPfOneLogsOutOtherSwitchesAccount() {
		// loginPf=1 logs out and clears the token. loginPf=2 goes through sdkSwitchUser, whose
		// stub calls onLogout and then login, so tologout is second to last and fresh tokens come
		// last.
		send("startGame", "loginPf=1");
		assertEquals("javaNativeFun tologout", last(GAME));
		assertNull(activity.token);
		send("loginPf=2");
		List<String> game = logs(GAME);
		assertEquals("javaNativeFun tologout", game.get(game.size() - 2));
		assertTrue(last(GAME).startsWith("javaNativeFun sendTokens_statusCode=0"));
	}

	private void pressBack() {
		// Dispatches both halves of one press, so the test holds whichever edge the activity acts
		// on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backExitsThroughSdkOnlyAfterOnBackPressed1() {
		// Neither back alone nor the onBackPressed message exits. Only after onBackPressed1 does
		// back reach sdkExit, whose stub answers onExit(0), finishing the activity, destroying the
		// SDK and then telling the runtime exitGame.
		pressBack();
		send("onBackPressed");
		assertFalse(activity.isFinishing());
		assertFalse(logs(SDK).contains("exit"));
		send("onBackPressed1");
		pressBack();
		assertTrue(activity.isFinishing());
		assertEquals("destroy", last(SDK));
		assertEquals("exitGame", last(GAME));
	}

	@Test
	public void exitGameFinishesAndDestroysSdkOnce() {
		send("exitGame");
		assertTrue(activity.isFinishing());
		// Destroying after exitGame has already finished the activity must not call sdkDestroy
		// again, so exactly one "destroy" line is expected.
		controller.pause().stop().destroy();
		assertEquals(1, logs(SDK).stream().filter("destroy"::equals).count());
	}

	@Test
	public void linksOpenInBrowser() {
		// Each message is command=URL, and split("=")[1] takes the URL, which holds for these
		// links because they contain no '='.
		for (String link : new String[] {"toWanjYsiXX=https://example.com/privacy", "toGameICPXT=https://example.com/icp"}) {
			send(link);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link.split("=")[1], started.getDataString());
		}
	}

	@Test
	public void customEventLogsArgumentsJoined() {
		send("customevent=shop=open=3");
		// The arguments after the command are joined with '_', so shop, open and 3 become
		// shop_open_3.
		assertEquals("shop_open_3", last("自定义事件::"));
	}

	@Test
	public void pauseAndResumeReachRuntimeAndSdk() {
		// Clearing drops the launch lines, so last() sees only what pause and resume log.
		ShadowLog.clear();
		controller.pause();
		assertEquals("pause", last(GAME));
		assertEquals("onPause", last(SDK));
		controller.resume();
		assertEquals("resume", last(GAME));
		assertEquals("onResume", last(SDK));
	}
}
