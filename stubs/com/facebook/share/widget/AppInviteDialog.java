/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 * The app link and preview image go in the screen's intent.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends ContentDialog<AppInviteContent, AppInviteDialog.Result> {

    public static final int REQUEST_CODE = 0xfb03;
    public static final String ACTION = "com.facebook.APP_INVITE";
    public static final String EXTRA_APP_LINK = "app_link_url";
    public static final String EXTRA_PREVIEW_IMAGE = "preview_image_url";

    public static class Result {
    }

    public AppInviteDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    public static boolean canShow() {
        return true;
    }

    @Override
    Intent createIntent(AppInviteContent content) {
        return new Intent(ACTION)
                .putExtra(EXTRA_APP_LINK, content.getApplinkUrl())
                .putExtra(EXTRA_PREVIEW_IMAGE, content.getPreviewImageUrl());
    }

    @Override
    Result createResult() {
        return new Result();
    }
}
