/*
 * Queues Facebook login, invite and publish requests as Messages on a static Handler, whose
 * handleMessage runs the matching FacebookInterfaces call with the Activity saved by initHandler.
 * initHandler must run before login, invite or publish, since handler is null until then. Invite
 * arguments travel in a Bundle and the publish uri in msg.obj.
 */
package com.facebook.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class FacebookEventHandler {

    private static final int FB_LOGIN = 1;
    private static final int FB_INVITE = 2;
    private static final int FB_SHARE = 3;

    private static final String TAG = "facebook";
    public static Activity mContext;

    private static Handler handler;

    public static void initHandler(Activity activity)
    {
        mContext = activity;
        // Built with no Looper argument, so it binds to the Looper of the thread calling
        // initHandler, and messages posted from any thread are handled there.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FB_LOGIN:
                        FacebookInterfaces.login(mContext);
                        break;
                    case FB_INVITE:
                        FacebookInterfaces.invite(mContext, msg.getData().getString("appLinkUrl"), msg.getData()
                                .getString("previewImageUrl"));
                        break;
                    case FB_SHARE:
                        FacebookInterfaces.publish(mContext, (String) msg.obj);
                        break;
                }
            }
        };
    }

    public static void login()
    {
        Log.e(TAG, "login facebook");
        handler.sendEmptyMessage(FB_LOGIN);
    }

    public static void invite(String appLinkUrl, String previewImageUrl)
    {
        Log.e(TAG, "invite facebook");
        Message msg = new Message();
        Bundle b = new Bundle();
        // These keys must match the ones read back in the FB_INVITE case.
        b.putString("appLinkUrl", appLinkUrl);
        b.putString("previewImageUrl", previewImageUrl);
        msg.setData(b);
        msg.what = FB_INVITE;
        handler.sendMessage(msg);
    }

    public static void publish(String uri)
    {
        Log.e(TAG, "publish facebook");
        Message msg = new Message();
        msg.obj = uri;
        msg.what = FB_SHARE;
        handler.sendMessage(msg);
    }
}
