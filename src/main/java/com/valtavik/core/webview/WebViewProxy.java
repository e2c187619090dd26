/*
 * Shows at most one web page over the game and reports to Lua how it ends. showWebView closes any
 * page still shown, then keeps the WebView and its WebParams in static fields that goBack,
 * closeWebView and the private close share. close takes the overlay off the screen, destroys the
 * view and calls the params' closeFunc with either the scheme URL that ended the page or an empty
 * string. A file chooser opened by the page is started for a result under FILE_CHOOSER_REQUEST,
 * and onActivityResult answers it once the activity passes the result on.
 */
package com.valtavik.core.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valtavik.core.helper.JavaCallLUAHelper;

/**
 * One web page at a time over the game. Every method must run on the UI thread; WebViewHelper
 * posts them there.
 */
public class WebViewProxy {

    /**
     * Tags the chooser's activity result so onActivityResult can tell it apart from the other
     * results AppActivity passes to every receiver.
     */
    private static final int FILE_CHOOSER_REQUEST = 0x7e1;

    /**
     * While sWebView is null no page is shown, and closeWebView and goBack return without touching
     * sParams.
     */
    private static WebView sWebView = null;
    private static WebParams sParams = null;
    /**
     * Set on its own and kept across pages; while it is null no URL is intercepted.
     */
    private static String sScheme = null;
    /**
     * The page's pending chooser callback, held until the activity result comes and dropped after
     * one answer.
     */
    private static ValueCallback<Uri[]> sFileCallback = null;

    public static void showWebView(final Activity activity, WebParams params) {
        // This runs before sParams is replaced, so the old page's closeFunc is the one called,
        // with an empty value.
        closeWebView();
        sParams = params;

        sWebView = new WebView(activity);
        sWebView.getSettings().setJavaScriptEnabled(true);
        sWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL of the scheme hands the page's result to Lua instead of loading.
                if (sScheme != null && url.startsWith(sScheme + "://")) {
                    close(url);
                    return true;
                }
                return false;
            }
        });
        sWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                    FileChooserParams chooserParams) {
                // Only the latest callback is kept, so a second chooser opened before a result
                // arrives replaces the first.
                sFileCallback = callback;
                // The answer comes back to the activity and not to the WebView, so it reaches this
                // class only through AppActivity's onActivityResult.
                activity.startActivityForResult(chooserParams.createIntent(), FILE_CHOOSER_REQUEST);
                return true;
            }
        });

        // Margins inside a parent-sized FrameLayout place the page: x=10, y=20, width=300,
        // height=200 gives a 300x200 page whose corner is 10 px from the left and 20 px from the
        // top.
        FrameLayout layout = new FrameLayout(activity);
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(params.width, params.height);
        webParams.leftMargin = params.x;
        webParams.topMargin = params.y;
        layout.addView(sWebView, webParams);
        // addContentView lays the overlay on top of the game's view instead of replacing it.
        activity.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sWebView.loadUrl(params.url);
    }

    public static void setJavascriptInterfaceScheme(String scheme) {
        sScheme = scheme;
    }

    public static void closeWebView() {
        if (sWebView != null) {
            close("");
        }
    }

    /**
     * Without history Lua is told through gobackFunc, and decides whether to close.
     */
    public static void goBack() {
        if (sWebView == null) {
            return;
        }
        if (sWebView.canGoBack()) {
            sWebView.goBack();
        } else {
            JavaCallLUAHelper.callLocalFunc(sParams.gobackFunc, "", false);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or results that arrive with no chooser waiting, are
        // left to the other receivers.
        if (requestCode != FILE_CHOOSER_REQUEST || sFileCallback == null) {
            return;
        }
        sFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        sFileCallback = null;
    }

    private static void close(String value) {
        // The parent is the FrameLayout made in showWebView, so removing it from its own parent
        // takes the whole overlay away.
        ViewGroup layout = (ViewGroup) sWebView.getParent();
        ((ViewGroup) layout.getParent()).removeView(layout);
        sWebView.destroy();
        // Cleared before Lua is called, so a closeWebView or goBack that runs after this point
        // finds no page.
        sWebView = null;
        // WebViewTest sees this call followed by a release of the handle, since true is passed
        // here; goBack passes false and no release follows it.
        JavaCallLUAHelper.callLocalFunc(sParams.closeFunc, value, true);
    }
}
