/*
 * Hands a Runnable to the shared AppActivity context, which runs it either on the Android UI
 * thread or on its GL thread.
 */
package com.valtavik.core.helper;

import org.cocos2dx.lua.AppActivity;

public class CrossThreadHelper {
	
	public static void runOnUIThread(Runnable run) {
		AppActivity.context.runOnUiThread(run);
	}
	public static void runOnMainThread(Runnable run) {
		AppActivity.context.runOnGLThread(run);
	}
}
