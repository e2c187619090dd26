/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 * The link goes in the "link" extra of the screen's intent.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends ContentDialog<ShareLinkContent, Sharer.Result> {

    public static final int REQUEST_CODE = 0xfb02;
    public static final String ACTION = "com.facebook.SHARE";
    public static final String EXTRA_LINK = "link";

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    @Override
    Intent createIntent(ShareLinkContent content) {
        return new Intent(ACTION).putExtra(EXTRA_LINK, String.valueOf(content.getContentUrl()));
    }

    @Override
    Sharer.Result createResult() {
        return new Sharer.Result();
    }
}
