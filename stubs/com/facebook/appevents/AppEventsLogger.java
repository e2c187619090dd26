/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 * Events are written to the log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i("AppEventsLogger", eventName + " " + valueToSum);
    }
}
