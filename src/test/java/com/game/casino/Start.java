package com.game.casino;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as Android's launcher does it: LoginActivity, then the AppActivity that its thread
 * starts. Prints the app's log. Asserts nothing: run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(login).getNextStartedActivity();
        }
        Robolectric.buildActivity(AppActivity.class, next).setup();
    }
}
