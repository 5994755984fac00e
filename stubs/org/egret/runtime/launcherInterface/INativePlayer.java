// Stand-in for the Egret native runtime's bridge types (a game engine, not rebuilt).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
	interface INativeInterface {
		void callback(String message);
	}
}
