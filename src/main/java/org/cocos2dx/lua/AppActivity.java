/*
 * Runs the game's Cocos2d-x activity and acts as the hub that the Java helpers and Lua reach.
 * onCreate publishes the instance in the static context and initialises the handler and helpers,
 * then fetches the adapter from SDKInterfaceManager once and passes onCreate to it. Each later
 * lifecycle callback runs super first and then the adapter, if there is one. Activity results go
 * to the adapter, the image picker and the web view in that order, and Facebook results reach
 * global Lua functions as one "code|text" string.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.interfaces.FacebookDelegate;
import com.valtavik.core.helper.EditTextInterface;
import com.valtavik.core.helper.ImagePickerHelper;
import com.valtavik.core.helper.JavaCallLUAHelper;
import com.valtavik.core.helper.SDKInterfaceManager;
import com.valtavik.core.helper.WebViewHelper;
import com.valtavik.core.interfaces.IActivityAdapter;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The helpers reach it through context; its lifecycle, back key and
 * activity results go on to the adapter that SDKInterfaceManager holds, if any.
 */
public class AppActivity extends Cocos2dxActivity implements FacebookDelegate {

    /**
     * Set in onCreate; a newer AppActivity overwrites it.
     */
    public static AppActivity context;

    /**
     * Read once in onCreate, so an adapter registered later is not seen; null means there is no
     * adapter, and every callback checks for it.
     */
    private IActivityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the helpers are initialised, since they reach the activity through this
        // field.
        context = this;
        AppActivityHandler.initHandler(this);
        EditTextInterface.init(this);
        ImagePickerHelper.init();

        mAdapter = SDKInterfaceManager.getInterfaceImpl();
        if (mAdapter != null) {
            mAdapter.onCreate(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAdapter != null) {
            mAdapter.onStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mAdapter != null) {
            mAdapter.onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mAdapter != null) {
            // Only the intent is passed on, not the activity.
            mAdapter.onSNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With no adapter, or an adapter that returns false, the default back runs and finishes
        // the activity, as StartTest checks.
        if (mAdapter == null || !mAdapter.onPressBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three receivers, so each must ignore request codes it did not
        // ask for, as WebViewProxy does.
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
        ImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        WebViewHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The codes are the ones ImagePickerHelper asks with: 111 for the gallery, 222 for the
     * camera. Nothing opens unless every permission asked was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android gives an empty array when a permission request is interrupted; nothing opens in
        // that case.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial opens nothing; for example, {GRANTED, DENIED} returns here.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == 111) {
            ImagePickerHelper.showImgPicker();
        } else if (requestCode == 222) {
            ImagePickerHelper.showCamera();
        }
    }

    @Override
    public void onFacebookLoginResult(int nResult, String nAccessToken) {
        // Code and token are joined by "|": 0 and "tok" give "0|tok", and an empty token gives
        // "1|" for a cancel.
        JavaCallLUAHelper.callGlobalFunc("onFacebookLoginResult", nResult + "|" + nAccessToken);
    }

    @Override
    public void onFacebookPublishResult(int nResult, String nContent) {
        JavaCallLUAHelper.callGlobalFunc("onFacebookPublishResult", nResult + "|" + nContent);
    }

    @Override
    public void onFacebookInviteResult(int nResult, String nRequestId) {
        JavaCallLUAHelper.callGlobalFunc("onFacebookInviteResult", nResult + "|" + nRequestId);
    }
}
