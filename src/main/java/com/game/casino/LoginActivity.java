/*
 * Launch Activity that registers itself with SDKInterfaceManager as an IActivityAdapter, then on
 * start hands off to AppActivity and finishes. Its adapter hooks, which take an Activity argument,
 * set up FacebookInterfaces with share and invite links and forward activity results to it. The
 * other hooks do nothing.
 */
package com.game.casino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtavik.core.helper.SDKInterfaceManager;
import com.valtavik.core.interfaces.IActivityAdapter;
import com.facebook.interfaces.FacebookInterfaces;
import com.game.casino.rich777.entertainment.R;

import org.cocos2dx.lua.AppActivity;

public class LoginActivity extends Activity implements IActivityAdapter{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SDKInterfaceManager.setInterfaceImpl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
            // A background thread sleeps 1 ms, then starts AppActivity and finishes this screen,
            // so LoginActivity is shown only briefly.
            new Thread() {
                public void run() {
                    try {
                        sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(LoginActivity.this,
                            AppActivity.class);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                };
            }.start();
    }

    @Override
    public void onCreate(Activity context) {
        // The Activity passed in must implement FacebookDelegate, because init casts it.
        FacebookInterfaces.init(context);
        FacebookInterfaces.setShareParams("https://play.google.com/store/apps/details?id=com.game.casino.rich777.entertainment");
        FacebookInterfaces.setInviteParams("https://fb.me/YOUR_APP_LINK_ID",
                "https://fb-s-d-a.akamaihd.net/YOUR_PREVIEW_IMAGE.png");
    }

    @Override
    public void onStart(Activity context) {
        
    }

    @Override
    public void onRestart(Activity context) {}

    @Override
    public void onDestroy(Activity context) {}

    @Override
    public void onPause(Activity context) {}

    @Override
    public void onResume(Activity context) {}

    @Override
    public void onStop(Activity context) {}

    @Override
    public void onSNewIntent(Intent intent) {}

    @Override
    public boolean onPressBack() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This forwarding is what lets the Facebook callbacks fire; it throws if
        // onCreate(Activity) has not run init first.
        FacebookInterfaces.onActivityResult(requestCode, resultCode, data);
    }
}
