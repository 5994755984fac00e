/*
 * Hosts an Egret native game view inside one activity and connects it to the QYManager SDK.
 * onCreate starts SDK init, and only a successful onInit callback builds the letterboxed layout
 * and registers the getNativeFun bridge. The bridge's '='-separated messages drive SDK login, role
 * reporting, payment, logout and exit. SDK results go back to the game through
 * callExternalInterface on javaNativeFun, mainly as the login token string. The fields token,
 * hasInit and hasEndGame are shared by the bridge handler, the SDK listener and onBackPressed, so
 * each branch that sets them changes what later messages or the Back key do.
 */
package com.obmevo.game;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.utils.LogUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity
{
    private final String TAG = "MainActivity";
	private EgretNativeAndroid nativeAndroid;
	private ActionBar.LayoutParams params1;
	private ImageView image;
	/**
	 * Login query string built in onLogin and sent to the game as sendTokens_ followed by the
	 * token; set to null by onBackPressedFail and loginPf.
	 */
	public String token;
	/**
	 * "1" makes loadComplete send startGamePanel_0, while "2" (set by relogin or loginPf1) makes
	 * it resend the stored token instead; it is reset to "1" after each loadComplete and on every
	 * successful login.
	 */
	private String hasInit="1";
	/**
	 * Only "2" (set by onBackPressed1) lets the Back key call sdkExit; the login message puts it
	 * back to "1".
	 */
	private String hasEndGame="1";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );	
		// Created before initSdk because the SDK's onInit callback leads to initializeEgretGame,
		// which reads this field.
		nativeAndroid = new EgretNativeAndroid(this);

		// The game view is not built here; it waits for onInit to report code 0.
		initSdk();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);      
	}
	/**
	 * 游戏启动方法
	 */
	private void initializeEgretGame()
	{
		if( !nativeAndroid.checkGlEsVersion() ) {
			Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
			return;
		}

		nativeAndroid.config.showFPS = false;
		nativeAndroid.config.fpsLogTime = 30;
		nativeAndroid.config.disableNativeRender = true;
		nativeAndroid.config.clearCache = false;
		nativeAndroid.config.loadingTimeout = 0;
		if( !nativeAndroid.initialize("https://tool.egret-labs.org/Weiduan/game/index.html")){
			Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
			return;
		}
		int width;
		int height;
		int padding;

		Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = d.getWidth();
		height = d.getHeight();
		boolean isWidth = false;

		// 按640x1136的比例居中显示游戏，两侧或上下用背景图填充
		if (width * 1.0f / height > 640f / 1136) {
			width = (int) (height * 640f / 1136f);
			padding = (d.getWidth()- width) / 2;
			Log.d("宽屏 padding::",""+padding+(isWidth?9:10));
			isWidth = true;
		} else {
			height = (int) (width * 1136f / 640f);
			padding = (d.getHeight() - height) / 2;
			Log.d("长屏 padding::",""+padding);
		}
		RelativeLayout r = new RelativeLayout(this);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		l.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// The game frame fills the whole parent and the computed width and height are never
		// applied to it; only padding is used, for the two bars added next, which draw over its
		// edges.
		r.addView(nativeAndroid.getRootFrameLayout(), l);

		View v1 = new View(this);
		// The wide case uses left and right bars (bgl/bgr), otherwise top and bottom bars
		// (bgt/bgb); the thin dimension of each bar is padding and the other fills the parent.
		v1.setBackgroundResource(isWidth ? R.drawable.bgl : R.drawable.bgt);
		RelativeLayout.LayoutParams lv1 = new RelativeLayout.LayoutParams(
				isWidth ? padding : RelativeLayout.LayoutParams.FILL_PARENT,
				isWidth ? RelativeLayout.LayoutParams.FILL_PARENT : padding);
		lv1.addRule(isWidth ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_TOP);
		r.addView(v1, lv1);
		View v2 = new View(this);
		v2.setBackgroundResource(isWidth ? R.drawable.bgr : R.drawable.bgb);
		RelativeLayout.LayoutParams lv2 = new RelativeLayout.LayoutParams(
				isWidth ? padding : RelativeLayout.LayoutParams.FILL_PARENT,
				isWidth ? RelativeLayout.LayoutParams.FILL_PARENT : padding);
		lv2.addRule(isWidth ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_BOTTOM);
		r.addView(v2, lv2);

		setContentView(r);



		params1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.FILL;
		image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(R.drawable.sanguobg);
		// Full-screen splash image added on top of the layout; gameStartEnd hides it when the
		// first bridge message arrives.
		addContentView(image, params1);
		// Registered after image is assigned, so gameStartEnd never runs against a null image.
		setCallFun();
	}

	/**
	 * 初始化sdkall
	 */

	private void initSdk() {
		Log.d("初始化sdk: ", "init");
		// Passes this activity as the SDK context; the result arrives in mListener.onInit, which
		// either starts the game or calls this method again.
		SdkInitInfo info = new SdkInitInfo();
		info.setmCtx(this);
		QYManager.getInstace().init(info,mListener);
	}


	/**
	 * js与native的交互方法
	 */
		private void setCallFun(){
		nativeAndroid.setExternalInterface("getNativeFun", new INativePlayer.INativeInterface(){
			@Override
			public void callback(String message) {
				// Messages are positional fields split on '=': list[0] picks the branch and later
				// indexes are read directly. A message with too few fields throws
				// ArrayIndexOutOfBoundsException, and any value containing '=' shifts every field
				// after it.
				String[] list=message.split("=");
				Log.d("js消息::",""+message);
				// Runs before the branch check, so any message at all hides the splash image.
				gameStartEnd();
				if(list[0].equals("login")) {//调用游戏登陆接口
					// A new login attempt disarms the Back key's sdkExit until onBackPressed1
					// arrives again.
					hasEndGame="1";
					Log.d("js请求开始登陆::",""+message);
				}else if(list[0].equals("loginWithServerId")) {//角色信息统计登陆
					Log.d("登陆::",""+message);
					RoleInfos roleInfo=new RoleInfos();
					// Expects 13 fields, e.g.
					// loginWithServerId=type=name=id=level=serverName=serverId=createTime=upTime=party=vip=balance=power;
					// only the type field is parsed as an int.
					roleInfo.setInfoType(Integer.parseInt(list[1]));
					roleInfo.setRoleName(list[2]);
					roleInfo.setRoleId(list[3]);
					roleInfo.setRoleLevel(list[4]);
					roleInfo.setServerName(list[5]);
					roleInfo.setServerId(list[6]);
					roleInfo.setCreateRoleTime(list[7]);
					roleInfo.setRoleUpLevelTime(list[8]);
					roleInfo.setPartyName(list[9]);
					roleInfo.setVip(list[10]);
					roleInfo.setBalance(list[11]);
					roleInfo.setFightPower(list[12]);
					QYManager.getInstace().sdkRoleInfo(roleInfo);
				}else if(list[0].equals("startGame")) {//开始游戏，调用SDK登录
					Log.d("开始游戏::",""+message);
					// The SDK login result comes back in onLogin, which sends the token to the
					// game.
					QYManager.getInstace().login();
				}
				else if(list[0].equals("createRole")) {//调用游戏创建角色接口
					Log.d("创角::",""+message);
				}else if(list[0].equals("loadStart")) {//游戏资源加载接口
					Log.d("开始加载游戏::",""+message);
				}else if(list[0].equals("loadPro")) {//游戏资源加载毕传递加载百分比接口
					Log.d("加载进度::",""+message);
					if(list[1].equals("10")) {
					}
				}else if(list[0].equals("loadComplete")) {//游戏资源加载完成接口
					Log.d("游戏加载完成::",""+message);
					// After relogin or loginPf1 the stored token is resent here instead of opening
					// the start panel; if token was cleared meanwhile, the text sent is
					// sendTokens_null.
					if (hasInit.equals("1")) {
						nativeAndroid.callExternalInterface("javaNativeFun", "startGamePanel_0");
					}else {
						nativeAndroid.callExternalInterface("javaNativeFun", "sendTokens_"+token);
					}
					hasInit="1";
				}else if(list[0].equals("startGuide")) {//游戏开始新手引导接口
					Log.d("开始新手引导::",""+message);
				}else if(list[0].equals("toMainPanel")) {//进入游戏主页面接口接口
					Log.d("进入主界面::",""+message);
				}else if(list[0].equals("achievedLevel")) {//游戏角色升级接口
					Log.d("升级::",""+message);
				}
				else if(list[0].equals("pay")) {
					Log.d("充值::",""+message);
					QYPayInfo payInfo=new QYPayInfo();
					// Expects 12 fields after pay; indexes 6, 7, 8 and 10 are parsed as ints, so
					// non-numeric text there throws NumberFormatException, and the extra string is
					// always the literal ext.
					payInfo.setCpOrderId(list[1]);
					payInfo.setRoleId(list[2]);
					payInfo.setRoleName(list[3]);
					payInfo.setCallBackStr(list[4]);
					payInfo.setProductId(list[5]);
					payInfo.setMoney(Integer.parseInt(list[6]));
					payInfo.setPayType(Integer.parseInt(list[7]));
					payInfo.setMoreCharge(Integer.parseInt(list[8]));
					payInfo.setProductName(list[9]);
					payInfo.setRate(Integer.parseInt(list[10]));
					payInfo.setGameGold(list[11]);
					payInfo.setExStr("ext");
					QYManager.getInstace().pay(payInfo);

				}
				else if(list[0].equals("FinishTutorial")) {//完成新手引导接口
					Log.d("完成新手引导::",""+message);
				}else if(list[0].equals("youzddianxx")) {
				}else if(list[0].equals("customevent")) {//游戏自定义事件接口
					String str="";
					// Rejoins the fields with '_' instead of '=', so customevent=a=b logs a_b.
					for (int i = 1; i <list.length; i++) {
						str=str+(i==1?"":"_")+list[i];
					}
					Log.d("自定义事件::",""+str);
				}else if(list[0].equals("onBackPressedFail")) {
					token=null;
				}else if(list[0].equals("relogin")||list[0].equals("loginPf1")) {
					hasInit="2";
				}
				else if(list[0].equals("exitGame")) {//退出游戏接口
					// Finishes only this activity; sdkExit is not called on this path.
					MainActivity.this.finish();
				}
				else if (list[0].equals("loginPf")) {//参数为1时登出，否则切换账号
					// The token is cleared before the SDK call; list[1] equal to "1" logs out, and
					// any other value switches user.
					token=null;
					if(list[1].equals("1"))
						QYManager.getInstace().logout();
					else
						QYManager.getInstace().sdkSwitchUser();

				}else if(list[0].equals("onBackPressed")) {//点击Back反馈
					// Goes through the overridden onBackPressed, which acts only when hasEndGame
					// is "2".
					MainActivity.this.onBackPressed();
				}else if(list[0].equals("onBackPressed1")) {
					hasEndGame="2";
				}else if(list[0].equals("toWanjYsiXX")) {//玩家隐私和协议
					// Opens the address given in list[1] with whichever app handles ACTION_VIEW.
					Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(list[1]));
					startActivity(it);
				}
				else if(list[0].equals("toKeFu")) {//游戏客服
				}else if(list[0].equals("toLogOut")) {//玩家注销
				}else if(list[0].equals("toGameICPXT")) {//游戏ICP信息
					Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(list[1]));
					startActivity(it);
				}
			}
		});
	}

	public void gameStartEnd() {
		// Hides the splash added in initializeEgretGame; it is called on every bridge message.
		image.setVisibility(View.GONE);
	}

/************************************原生生命周期回调方法************************************/
	@Override
	public void onBackPressed() {
		//退出游戏
		if (hasEndGame.equals("2")) {
			// super.onBackPressed is never called, so unless hasEndGame is "2" the Back key does
			// nothing.
			QYManager.getInstace().sdkExit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		nativeAndroid.resume();
		// This and the lifecycle methods below forward each event to the QYManager singleton;
		// resume and pause also go to the Egret engine.
		QYManager.getInstace().onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		nativeAndroid.pause();
		QYManager.getInstace().onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		QYManager.getInstace().onReStart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		QYManager.getInstace().onActivityResult(this,requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QYManager.getInstace().onNewIntent(this,intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		QYManager.getInstace().onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		QYManager.getInstace().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QYManager.getInstace().sdkDestroy();
	}

	/**
	 * sdkall需要的回调
	 */
	SDKListener mListener = new SDKListener() {
		@Override
		public void onInit(int code) {
			Log.d("sdk初始化成功: ", ""+code);
			// Any non-zero code calls initSdk again at once, so init is retried without limit
			// until a zero arrives.
			if(code == 0){
				initializeEgretGame();
				Log.d("sdk初始化成功: ","");
			}else{
				initSdk();
				Log.d("sdk初始化失败: ","");
			}

		}

		@Override
		public void onLogin(Object obj, int code) {
			Log.d("token: ", ""+code);
			// Non-zero login codes are ignored and the game is not notified.
			if(code == 0){
				hasInit="1";
				CallbackInfo callbackInfo = (CallbackInfo)obj;
				LogUtil.log("callbackInfo==>>"+callbackInfo.toString());
				// Builds
				// statusCode=..&userId=..&platfortUserId=..&platformId=..&desc=..&timestamp=..&sign=..
				// from the callback fields without URL encoding, and keeps it for later resends on
				// loadComplete.
				token = "statusCode="+callbackInfo.statusCode+"&userId="
						+  callbackInfo.userId+"&platfortUserId="
						+ callbackInfo.platformUserId+"&platformId="
						+ callbackInfo.platformId+"&desc="
						+ callbackInfo.desc+"&timestamp="
						+ callbackInfo.timestamp+"&sign="
						+ callbackInfo.sign;

				Log.d("token: ", "userId="+callbackInfo.userId);
				nativeAndroid.callExternalInterface("javaNativeFun", "sendTokens_"+token);
			}
		}

		@Override
		public void onLogout(int code) {
			// Only a zero code tells the game to log out, by sending tologout.
			if(code == 0){
			  nativeAndroid.callExternalInterface("javaNativeFun", "tologout");
			}
		}

		@Override
		public void onPay(int resultCode) {
			// Logs every result code; no payment result is passed to the game from here.
			Log.d("支付失败: ", resultCode+"");
		}

		@Override
		public void onExit(int resultCode) {
			LogUtil.log("exitcode:"+resultCode);
			// Zero confirms the exit: the SDK is destroyed and this process is killed.
			if(resultCode == 0) {
				QYManager.getInstace().sdkDestroy();
				android.os.Process.killProcess(android.os.Process.myPid());
				nativeAndroid.exitGame();
				MainActivity.this.finish();

			}
		}

	};
}
