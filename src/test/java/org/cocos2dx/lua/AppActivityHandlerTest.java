/*
 * Checks two calls Lua makes into the app once the activity has started. play_vibrate should leave
 * the vibrator holding a fixed on/off pattern, and log should write its text under the tag
 * lua_log.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.game.casino.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityHandlerTest {

    @Test
    public void vibrateAndLogFromLua() throws Exception {
        Launch.start();
        AppActivityHandler.play_vibrate();
        AppActivityHandler.log("hello from lua");
        Launch.idle();

        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertArrayEquals(new long[] {100, 400, 100, 400}, shadowOf(vibrator).getPattern());
        // A repeat index of -1 means the pattern plays once and does not loop.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
        assertEquals("hello from lua", ShadowLog.getLogsForTag("lua_log").get(0).msg);
    }
}
