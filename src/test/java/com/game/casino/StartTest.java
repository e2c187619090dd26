/*
 * Checks the launch chain and the back key. The first test confirms that LoginActivity shows one
 * content view, registers itself as the SDK adapter, starts AppActivity and finishes, and that
 * AppActivity publishes itself as context and passes a login result on to Lua. The second shows
 * that back goes to the adapter, and that the activity finishes only once SDKInterfaceManager has
 * been cleared.
 */
package com.game.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.interfaces.FacebookEventHandler;
import com.valtavik.core.helper.SDKInterfaceManager;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loginStartsAppActivityWhichHandsFacebookResultsToLua() throws Exception {
        AppActivity app = Launch.start();
        assertEquals(1, ((ViewGroup) Launch.login.findViewById(android.R.id.content)).getChildCount());
        assertTrue(SDKInterfaceManager.getInterfaceImpl() instanceof LoginActivity);
        assertEquals(AppActivity.class.getName(), Launch.started.getComponent().getClassName());
        assertTrue(Launch.login.isFinishing());
        assertSame(app, AppActivity.context);

        FacebookEventHandler.login();
        Launch.idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        shadowOf(app).receiveResult(screen, Activity.RESULT_OK, new Intent().putExtra("access_token", "tok"));
        Launch.idle();
        assertEquals(List.of("call onFacebookLoginResult 0|tok"), Launch.lua());
    }

    @Test
    public void backIsTheDefaultOnlyWhenNoAdapterTakesIt() throws Exception {
        AppActivity app = Launch.start();
        app.onBackPressed();
        // LoginActivity, acting as the adapter, takes the back key, so the activity stays open.
        assertFalse(app.isFinishing());

        // With the adapter cleared, a new AppActivity gets null in onCreate and uses the default
        // back.
        SDKInterfaceManager.destory();
        AppActivity bare = Robolectric.buildActivity(AppActivity.class).setup().get();
        bare.onBackPressed();
        assertTrue(bare.isFinishing());
    }
}
