package com.valtavik.core.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * Receives AppActivity's lifecycle, back key and activity results, once registered with
 * SDKInterfaceManager.
 */
public interface IActivityAdapter {

    public void onCreate(Activity context);

    public void onStart(Activity context);

    public void onRestart(Activity context);

    public void onDestroy(Activity context);

    public void onPause(Activity context);

    public void onResume(Activity context);

    public void onStop(Activity context);

    public void onSNewIntent(Intent intent);

    /**
     * Returns true when the back key was handled, false to take the default back.
     */
    public boolean onPressBack();

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
