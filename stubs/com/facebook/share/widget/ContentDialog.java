/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 * What ShareDialog and AppInviteDialog share: each asks for its screen with
 * startActivityForResult and its own request code, and its callback gets that screen's answer.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

abstract class ContentDialog<CONTENT, RESULT> {

    private final Activity activity;
    private final int requestCode;

    ContentDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, callback, data -> createResult());
    }

    public void show(CONTENT content) {
        activity.startActivityForResult(createIntent(content), requestCode);
    }

    abstract Intent createIntent(CONTENT content);

    abstract RESULT createResult();
}
