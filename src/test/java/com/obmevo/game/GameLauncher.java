/*
 * Replays the log lines caught before the test body began, then streams later ones to stdout while
 * it launches MainActivity and hands each message to the bridge callback the activity registered.
 * MainActivityTest reuses launch, send and runtime, and launch must come first: send reaches the
 * runtime only through the activity's private nativeAndroid field, which runtime reads by
 * reflection.
 */
package com.obmevo.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: launches the app under Robolectric as Android does, then plays the game's part and sends each
 * message of -Dmessages (split on ';') to the bridge that the activity registered. Skipped by mvn test; run it with
 * mvn -q test -Dtest=GameLauncher -Dmessages='startGame;loadComplete'
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void run() {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Log priorities run from VERBOSE, 2, to ASSERT, 7, so type minus 2 indexes the letter
			// string; a Log.d line (priority 3) gets index 1 and prints as D/tag.
			System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
		}
		// Set after the replay, so a line printed above is not printed a second time, and every
		// later line goes straight to stdout.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		for (String message : System.getProperty("messages", "").split(";")) {
			// An unset property gives "" and split then returns one empty string; this skip also
			// drops the gap in "a;;b".
			if (message.isEmpty()) continue;
			System.out.println("game -> getNativeFun: " + message);
			send(activity, message);
			// Drains every intent the message started, such as a browser link, so the next message
			// begins with none pending.
			for (Intent it; (it = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started activity: " + it.getAction() + " " + it.getData());
			}
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 1 of the content view is the splash, which the first message is expected to hide.
		System.out.println("splash shown: " + (content.getChildAt(1).getVisibility() == View.VISIBLE));
		if (activity.isFinishing()) System.out.println("activity finished");
		controller.pause().stop().destroy();
	}

	static ActivityController<MainActivity> launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs create, start, postCreate, resume and visible, so the activity has built
		// its views and registered its bridge before any message is sent.
		return Robolectric.buildActivity(MainActivity.class, main).setup();
	}

	/** Sends a message to the activity's bridge as the game's JavaScript does. */
	static void send(MainActivity activity, String message) {
		runtime(activity).callNativeInterface("getNativeFun", message);
	}

	static EgretNativeAndroid runtime(MainActivity activity) {
		// ReflectionHelpers throws if MainActivity has no field by this name, so renaming that
		// field breaks every caller.
		return ReflectionHelpers.getField(activity, "nativeAndroid");
	}
}
