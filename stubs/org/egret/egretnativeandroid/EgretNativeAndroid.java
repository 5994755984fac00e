// Stand-in for the Egret native runtime, a game engine and renderer that is not rebuilt: it draws nothing,
// keeps the bridge's callbacks and logs what the shell sends to the game, which lives on a remote server.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
	public static final String TAG = "Egret";

	public static class Config {
		public boolean showFPS;
		public int fpsLogTime;
		public boolean disableNativeRender;
		public boolean clearCache;
		public long loadingTimeout;
	}

	public final Config config = new Config();
	private final FrameLayout rootFrameLayout;
	private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

	public EgretNativeAndroid(Context context) {
		rootFrameLayout = new FrameLayout(context);
	}

	/**
	 * Always true in this stub, unlike the Egret runtime, which checks that the device supports
	 * the OpenGL ES version it needs.
	 */
	public boolean checkGlEsVersion() {
		return true;
	}

	public boolean initialize(String url) {
		Log.d(TAG, "load game from " + url);
		return url != null && !url.isEmpty();
	}

	public FrameLayout getRootFrameLayout() {
		return rootFrameLayout;
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
		interfaces.put(name, callback);
	}

	public void callExternalInterface(String name, String message) {
		Log.d(TAG, name + " " + message);
	}

	/** The game's side of the bridge: hands a message to the callback kept under the name, as the game's JavaScript does. */
	public void callNativeInterface(String name, String message) {
		interfaces.get(name).callback(message);
	}

	public void resume() { Log.d(TAG, "resume"); }

	public void pause() { Log.d(TAG, "pause"); }

	public void exitGame() { Log.d(TAG, "exitGame"); }
}
