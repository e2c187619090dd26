/*
 * Static utilities that read app identifiers from manifest meta-data and the package version, pass
 * device queries to DeviceHelper, and open URLs, vibrate and log. Meta-data lookups return "" when
 * a key is missing or the lookup fails. The numeric getters parse that string.
 */
package com.valtavik.core.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityHandler;
import org.renmeto.device.DeviceHelper;

public class SystemHelper {

    public static int getAppId(){
        // A missing key yields "", which makes parseInt throw NumberFormatException.
        return Integer.parseInt(getMetaData("APPID"));
    }

    public static int getAppVesion(){
        return Integer.parseInt(getMetaData("APPVESION"));
    }

    public static int getGameVer(){
        // Stays -1 if the package lookup throws.
        int verCode = -1;
        try {
            verCode = AppActivity.context.getPackageManager()
                    .getPackageInfo(AppActivity.context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return verCode;
    }

    public static String getClientId(){
        return getMetaData("CLIENT_ID");
    }

    public static String getChannelId(){
        return getMetaData("CHANNEL_ID");
    }

    public static String getSystemVer(){
        return DeviceHelper.GetSystemVersion();
    }

    public static String getDeviceName(){
        return DeviceHelper.GetDeviceName();
    }

    public static String getDeviceId(){
        return DeviceHelper.GetDeviceId(AppActivity.context);
    }

    public static void openUrl(final String url){
        AppActivityHandler.open_url(url);
    }

    public static void vibrate(){
        Vibrator vibrator = (Vibrator) AppActivityHandler.Game.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        // The first value is a delay: wait 100 ms, vibrate 400 ms, pause 100 ms, vibrate 400 ms.
        long[] pattern = {100, 400, 100, 400};

        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
    }

    public static void logInfo(String str){
        Log.e("lua_log", str);
    }

    /**
     * Numeric manifest values come back as Integer objects and are turned into text, for example
     * 1001 becomes "1001". If the app has no meta-data at all, the exception is caught and "" is
     * returned.
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo appInfo = AppActivity.context.getPackageManager().getApplicationInfo(AppActivity.context.getPackageName(), PackageManager.GET_META_DATA);

            if (!appInfo.metaData.containsKey(key)) {
                Log.e("WWW", "不存在此key" + key);
                return "";
            }
            Object value = appInfo.metaData.get(key);

            Log.e("WWW", "getMetaData----：" + value.toString());

            if (value != null) {
                return value.toString();
            }

        } catch (Exception e) {
            Log.e("WWW", "getMetaData异常");
        }
        return "";
    }

}
