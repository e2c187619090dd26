/*
 * Starts the app under Robolectric as the launcher would. LoginActivity is set up, the test polls
 * until its thread starts the next activity, and AppActivity is built and set up from that intent.
 * lua reads back what the Lua bridge logged under its tag.
 */
package com.game.casino;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android's launcher does, and reads what Lua was told.
 */
public class Launch {

    public static LoginActivity login;
    public static Intent started;

    public static AppActivity start() throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        started = null;
        // The start comes from another thread, so the shadow is polled up to 250 times at 20 ms
        // intervals, about five seconds in all.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(login).getNextStartedActivity();
        }
        return Robolectric.buildActivity(AppActivity.class, started).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> lua() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }
}
