/*
 * Wraps the Facebook SDK for login, link sharing and app invites, and reports each outcome to the
 * Activity given to init through FacebookDelegate: 0 for success, 1 for cancel and -1 for error.
 * init must run first, because it creates the CallbackManager that the login and every dialog
 * register with, along with the event logger and the delegate. Share and invite content is built
 * from static fields set by setShareParams and setInviteParams. SDK results reach the callbacks
 * only once the host forwards them through onActivityResult.
 */
package com.facebook.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

public class FacebookInterfaces {
    /**
     * Shared by the login, share and invite callbacks; it stays null until init runs, so
     * onActivityResult called before init throws NullPointerException.
     */
    private static CallbackManager callbackManager = null;
    private static FacebookDelegate mDelegate = null;
    private static AppEventsLogger mLogger = null;

    /**
     * These stay empty until the setters run; publish and invite use whatever is stored when they
     * build their content.
     */
    private static String mAppUrl = "";
    private static String mAppLink = "";
    private static String mIconLink = "";

    public static void init(Activity activity) {
        Log.e("facebook", "facebook init");

        // Creates FacebookEventHandler's Handler on this thread with the same Activity, so
        // requests it queues can reach login, publish and invite.
        FacebookEventHandler.initHandler(activity);

        callbackManager = CallbackManager.Factory.create();
        mLogger = AppEventsLogger.newLogger(activity);
        // Throws ClassCastException unless the Activity implements FacebookDelegate.
        mDelegate = (FacebookDelegate) activity;
    }

    public static void setShareParams(String appUrl) {
        mAppUrl = appUrl;
    }

    public static void setInviteParams(String appLink, String iconLink) {
        mAppLink = appLink;
        mIconLink = iconLink;
    }

    public static void login(Activity activity) {
        // Each call registers a new login callback with the shared CallbackManager before starting
        // the login flow.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.e("facebook", "login success");
                        // Success passes 0 with the token string; cancel and error pass 1 and -1
                        // with an empty string.
                        mDelegate.onFacebookLoginResult(0, loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("facebook", "login cancel");
                        mDelegate.onFacebookLoginResult(1, "");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("facebook", "login error");
                        mDelegate.onFacebookLoginResult(-1, "");
                        exception.printStackTrace();
                    }
                });
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.setDefaultAudience(loginManager.getDefaultAudience());
        loginManager.setLoginBehavior(loginManager.getLoginBehavior());
        // Requests only the public_profile read permission; the outcome arrives through the
        // callback above once onActivityResult is forwarded.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public static void publish(Activity activity, String url) {
        // Without a current token that carries permissions, only a toast is shown and the delegate
        // receives nothing.
        if (!isLoggedIn()) {
            Toast.makeText(activity, "Please login facebook to contine", Toast.LENGTH_SHORT)
                    .show();
        } else {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

                @Override
                public void onSuccess(Sharer.Result publishResult) {
                    mDelegate.onFacebookPublishResult(0, "");

                    // Logs the share result code as the event's value, the same code the delegate
                    // was given.
                    mLogger.logEvent("EVENT_SHARE", 0);
                }

                @Override
                public void onCancel() {
                    mDelegate.onFacebookPublishResult(1, "");

                    mLogger.logEvent("EVENT_SHARE", 1);
                }

                @Override
                public void onError(FacebookException exception) {
                    mDelegate.onFacebookPublishResult(-1, "");

                    mLogger.logEvent("EVENT_SHARE", -1);
                    exception.printStackTrace();
                }
            });

            Log.e("facebook", "mAppUrl = " + mAppUrl);
            // If the share dialog can't show link content, nothing is shown and no callback fires,
            // so the delegate gets no result.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // The link is the stored mAppUrl from setShareParams.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(mAppUrl)).build();
                shareDialog.show(linkContent);
            }
        }
    }

    public static void invite(Activity activity, String appLinkUrl, String previewImageUrl) {
        if (!isLoggedIn()) {
            Toast.makeText(activity, "Please login facebook to contine", Toast.LENGTH_SHORT)
                    .show();
        } else {
            AppInviteDialog inviteDialog = new AppInviteDialog(activity);
            inviteDialog.registerCallback(callbackManager,
                    new FacebookCallback<AppInviteDialog.Result>() {

                        @Override
                        public void onSuccess(AppInviteDialog.Result inviteResult) {
                            mDelegate.onFacebookInviteResult(0, "");
                            mLogger.logEvent("EVENT_INVITE", 0);
                        }

                        @Override
                        public void onCancel() {
                            mDelegate.onFacebookInviteResult(1, "");
                            mLogger.logEvent("EVENT_INVITE", 1);
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            mDelegate.onFacebookInviteResult(-1, "");
                            mLogger.logEvent("EVENT_INVITE", -1);
                            exception.printStackTrace();
                        }
                    });

            Log.e("facebook", "mAppLink = " + mAppLink);
            Log.e("facebook", "mIconLink = " + mIconLink);
            // As with sharing, an unavailable invite dialog leaves the delegate without a result.
            if (AppInviteDialog.canShow()) {
                // Content uses mAppLink and mIconLink from setInviteParams.
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl(mAppLink)
                        .setPreviewImageUrl(mIconLink)
                        .build();
                inviteDialog.show(content);
            }
        }
    }

    /**
     * Must be called from the host's onActivityResult so the CallbackManager can hand login, share
     * and invite results to the registered callbacks.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private static boolean isLoggedIn() {
        // Counts as logged in only when a current token exists and carries at least one
        // permission.
        AccessToken accesstoken = AccessToken.getCurrentAccessToken();
        return accesstoken != null && !accesstoken.getPermissions().isEmpty();
    }
}
