/*
 * Checks WebViewProxy through AppActivityHandler and WebViewHelper on a launched AppActivity. show
 * asks for a 300x200 page at 10,20 with closeFunc 5 and gobackFunc 6, then lets the looper run the
 * posted work. shown finds the WebView as the first child of a group in the activity's content.
 * The tests cover calls made with no page, back with and without history, closing, a scheme URL
 * that ends the page, and a chooser answer reaching the page. tearDown closes any page left open
 * so the static state does not carry into the next test.
 */
package com.valtavik.core.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.FrameLayout;

import com.game.casino.Launch;
import com.valtavik.core.helper.WebViewHelper;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        app = Launch.start();
    }

    @After
    public void tearDown() {
        WebViewProxy.closeWebView();
    }

    private WebView shown() {
        ViewGroup content = app.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // WebViewProxy wraps the page in its own FrameLayout, so the WebView is that group's
            // first child.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof WebView) {
                return (WebView) ((ViewGroup) child).getChildAt(0);
            }
        }
        return null;
    }

    private WebView show() {
        AppActivityHandler.showWebView(1, "https://example.com/page", 10, 20, 300, 200, 5, 6);
        Launch.idle();
        return shown();
    }

    @Test
    public void pageShowsGoesBackAndClosesFromLua() {
        // With no page shown, close and back do nothing and Lua hears nothing.
        AppActivityHandler.closeWebView();
        AppActivityHandler.goBack();
        Launch.idle();
        assertTrue(Launch.lua().isEmpty());

        WebView page = show();
        assertEquals("https://example.com/page", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) page.getLayoutParams();
        assertArrayEquals(new int[] {10, 20, 300, 200},
                new int[] {params.leftMargin, params.topMargin, params.width, params.height});

        // With history the page goes back itself and Lua is not told.
        shadowOf(page).setCanGoBack(true);
        AppActivityHandler.goBack();
        Launch.idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(Launch.lua().isEmpty());

        // Without history, gobackFunc 6 is called and the page stays; close then calls closeFunc 5
        // with an empty value and releases it, and the page is destroyed and removed.
        shadowOf(page).setCanGoBack(false);
        AppActivityHandler.goBack();
        AppActivityHandler.closeWebView();
        Launch.idle();
        assertEquals(List.of("call 6 ", "call 5 ", "release 5"), Launch.lua());
        assertTrue(shadowOf(page).wasDestroyCalled());
        assertNull(shown());
    }

    @Test
    public void aSchemeUrlClosesThePageWithTheUrl() {
        // Set before show; WebViewProxy checks the scheme on every URL.
        WebViewHelper.setJavascriptInterfaceScheme("game");
        WebView page = show();
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/next"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "game://done?score=3"));
        Launch.idle();
        assertEquals(List.of("call 5 game://done?score=3", "release 5"), Launch.lua());
        assertNull(shown());
    }

    /**
     * Android's WebView package parses a file chooser's answer; Robolectric has none, so the
     * test hands one in, as the device would.
     */
    private static void installWebViewPackage() {
        // Both proxies answer every method: the provider returns the statics, and the statics turn
        // RESULT_OK into a one-element array holding the intent's data URI and any other code into
        // null.
        ClassLoader loader = WebViewFactory.class.getClassLoader();
        Object statics = Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK
                        ? new Uri[] {((Intent) args[1]).getData()} : null);
        Object provider = Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.class},
                (proxy, method, args) -> statics);
        // Filling WebViewFactory's cached provider field lets FileChooserParams.parseResult find
        // the proxy.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", provider);
    }

    @Test
    public void aFileChooserResultReachesThePage() {
        installWebViewPackage();
        WebView page = show();
        // A one-slot array lets the lambda store the value the page receives.
        final Uri[][] received = new Uri[1][];
        final Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> received[0] = value,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[] {"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    // The intent from createIntent must come back unchanged as the started
                    // activity.
                    public Intent createIntent() { return chooser; }
                });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(chooser, started);
        Uri picked = Uri.parse("content://media/external/images/1");
        // The result goes to AppActivity, which passes it on to WebViewProxy; the picked URI must
        // then reach the page's callback.
        shadowOf(app).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picked));
        Launch.idle();
        assertArrayEquals(new Uri[] {picked}, received[0]);
    }
}
