/*
 * Checks under Robolectric that Facebook login, share and invite reach Lua with the right codes.
 * Each test starts logged out on a freshly launched AppActivity. A FacebookEventHandler call
 * starts a screen, and answer plays that screen's result back to the activity and runs the main
 * looper until the Lua calls are logged. The expected strings follow AppActivity's "code|text"
 * form: RESULT_OK gives 0, RESULT_CANCELED gives 1 and RESULT_FIRST_USER gives -1.
 */
package com.facebook.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.game.casino.Launch;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        // Clearing the token makes every test start logged out, whatever an earlier test left
        // behind.
        AccessToken.setCurrentAccessToken(null);
        app = Launch.start();
    }

    /** Answers the screen that the last call asked for, and returns its intent. */
    private Intent answer(int resultCode, Intent data) {
        // Idling first lets a posted start run; idling after the result lets its handling reach
        // Lua before the caller checks.
        Launch.idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        shadowOf(app).receiveResult(screen, resultCode, data);
        Launch.idle();
        return screen;
    }

    @Test
    public void loginCancelAndErrorSendAnEmptyToken() {
        FacebookEventHandler.login();
        answer(Activity.RESULT_CANCELED, null);
        FacebookEventHandler.login();
        answer(Activity.RESULT_FIRST_USER, null);
        assertEquals(List.of("call onFacebookLoginResult 1|", "call onFacebookLoginResult -1|"), Launch.lua());
        // A cancelled or failed login leaves no token behind.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareAndInviteWhenLoggedInReachLua() {
        FacebookEventHandler.login();
        // A token is needed before share and invite open their screens; without one they only show
        // a toast, as the last test shows.
        answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "tok"));

        FacebookEventHandler.publish("ignored");
        Intent share = answer(Activity.RESULT_OK, null);
        // The share screen carries the game package's store page in its link extra.
        assertEquals("https://play.google.com/store/apps/details?id=com.game.casino.rich777.entertainment",
                share.getStringExtra("link"));
        FacebookEventHandler.publish("ignored");
        answer(Activity.RESULT_CANCELED, null);
        FacebookEventHandler.publish("ignored");
        answer(Activity.RESULT_FIRST_USER, null);

        FacebookEventHandler.invite("a", "b");
        Intent invite = answer(Activity.RESULT_OK, null);
        assertEquals("https://fb.me/YOUR_APP_LINK_ID", invite.getStringExtra("app_link_url"));
        assertEquals("https://fb-s-d-a.akamaihd.net/YOUR_PREVIEW_IMAGE.png", invite.getStringExtra("preview_image_url"));
        FacebookEventHandler.invite("a", "b");
        answer(Activity.RESULT_CANCELED, null);
        FacebookEventHandler.invite("a", "b");
        answer(Activity.RESULT_FIRST_USER, null);

        // One login, then three shares and three invites answered OK, cancel and error in turn:
        // codes 0, 1 and -1, each with an empty text part.
        assertEquals(List.of("call onFacebookLoginResult 0|tok",
                "call onFacebookPublishResult 0|", "call onFacebookPublishResult 1|",
                "call onFacebookPublishResult -1|", "call onFacebookInviteResult 0|",
                "call onFacebookInviteResult 1|", "call onFacebookInviteResult -1|"), Launch.lua());
    }

    @Test
    public void shareAndInviteLoggedOutOnlyShowAToast() {
        FacebookEventHandler.publish("ignored");
        FacebookEventHandler.invite("a", "b");
        Launch.idle();
        // Both calls show the same toast, no screen starts and Lua hears nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please login facebook to contine", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Launch.lua().isEmpty());
    }
}
