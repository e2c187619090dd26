/*
 * Each method runs its WebViewProxy call through runOnUiThread, so Lua or game-thread callers can
 * drive the web view safely. These calls run in the order they are posted. The web view work
 * happens after the method returns, not during the call.
 */
package com.valtavik.core.helper;

import android.content.Intent;
import android.util.Log;

import com.valtavik.core.webview.WebParams;
import com.valtavik.core.webview.WebViewProxy;

import org.cocos2dx.lua.AppActivity;

public class WebViewHelper {

    public static void showWeb(final WebParams params) {
        // params is dereferenced on the calling thread, so a null argument fails here before
        // anything is posted.
        Log.e("WebViewHelper", "Show url " + params.url);

        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewProxy.showWebView(AppActivity.context, params);
            }
        });
    }

    public static void closeWeb() {
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewProxy.closeWebView();
            }
        });
    }

    public static void goBack() {
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewProxy.goBack();
            }
        });
    }

    public static void setJavascriptInterfaceScheme(final String scheme) {
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewProxy.setJavascriptInterfaceScheme(scheme);
            }
        });
    }

    /**
     * The values are final so the Runnable can capture them. The result reaches WebViewProxy after
     * this method returns, not during the call.
     */
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewProxy.onActivityResult(requestCode, resultCode, data);
            }
        });
    }
}
