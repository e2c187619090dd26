/*
 * Answers device, app-configuration and locale queries, with a String as every result; most rely
 * on the static AppActivity.context. Most configuration getters look a key up through
 * AppUtils.GetMetaData and substitute a fixed default when the lookup returns null; a few also
 * substitute it for an empty string. The network getters consult WifiManager first and fall back
 * to the network interfaces, while get_system_language folds the default Locale into a short code.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import org.renmeto.device.AppUtils;
import org.renmeto.device.DeviceHelper;
import org.renmeto.device.SimUtils;

public class DeviceInfo {

    public static String get_device_identity() {
        // The result is passed through from DeviceHelper unchanged.
        return DeviceHelper.GetDeviceId(AppActivity.context);
    }

    public static String get_app_id() {
        // Null falls back to "9"; an empty string is returned as is, unlike get_cm_pay_type, which
        // also replaces an empty value.
        String appid = AppUtils.GetMetaData(AppActivity.context, "CHANNEL_ID");
        if (appid == null) {
            appid = "9";
        }

        return appid;
    }

    public static String get_device_imei() {
        return DeviceHelper.GetImei(AppActivity.context);
    }

    public static String get_app_channel_name() {
        // The lookup key is spelled CHANEL_NAME, so the stored entry must use that exact key; null
        // yields "channel".
        String channel = AppUtils.GetMetaData(AppActivity.context, "CHANEL_NAME");
        if (channel == null) {
            channel = "channel";
        }
        return channel;
    }

    public static String get_takingdta_is_open() {
        String is_open = AppUtils.GetMetaData(AppActivity.context, "TAKING_IS_OPEN");
        if (is_open == null) {
            is_open = "1";
        }
        return is_open;
    }

    public static String get_cm_pay_type() {
        String pay_type = AppUtils.GetMetaData(AppActivity.context, "CM_PAY_TYPE");
        // Both null and "" become "0", so callers never get an empty pay type.
        if (pay_type == null || pay_type.equals("")) {
            pay_type = "0";
        }
        return pay_type;
    }

    public static String get_backjack_type() {
        String backjack_type = AppUtils.GetMetaData(AppActivity.context, "BACKJACK_TYPE");
        if (backjack_type == null || backjack_type.equals("")) {
            backjack_type = "0";
        }
        return backjack_type;
    }

    public static String get_app_version() {
        // Appending "" turns whatever GetAppVersion returns into its String form; for example, a
        // version of 12 becomes "12".
        return AppUtils.GetAppVersion(AppActivity.context) + "";
    }

    public static String get_app_version_name() {
        return AppUtils.GetAppVersionName(AppActivity.context);
    }

    public static String get_device_name() {
        return DeviceHelper.GetDeviceName();
    }

    public static String get_system_version() {
        // The Android release string straight from Build, with no context needed.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取IP地址
     */
    public static String get_ip_adress() {

        Context context = AppActivity.context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = "";
        if (wifiManager.isWifiEnabled()) {
            // 取得WifiInfo对象
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // 取得IP地址的int表示形式
            int ipAddress = wifiInfo.getIpAddress();
            // 把一个int类型的ip地址转换为字符串
            ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                    + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
        } else {
            // 获取IP地址
            try {
                // Returns the first non-loopback address of any interface, which may be IPv6
                // because no address family is filtered; if none is found, or a SocketException
                // occurs, the result stays empty.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                        .hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                            .hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ip = inetAddress.getHostAddress();
                            Log.e("IPADRESS", ip);
                            return ip;
                        }
                    }
                }
            } catch (SocketException e) {
                Log.e("WifiPreference IpAddress", e.toString());
            }
        }
        return ip;
    }

    // 获取imsi
    public static String get_IMSI() {
        String imsi = "";
        // The getSubscriberId result is passed on with null replaced by "", so callers never
        // receive null here.
        TelephonyManager telephonyManager = ((TelephonyManager) AppActivity.context
                .getSystemService(Context.TELEPHONY_SERVICE));
        imsi = telephonyManager.getSubscriberId(); // 取出IMSI
        Log.e("process", "imsi read");
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    public static String get_charge_type() {
        String type = AppUtils.GetMetaData(AppActivity.context, "CHARGE_TYPE");
        if (type == null) {
            type = "1";
        }

        return type;
    }

    public static String get_open_mall_type() {
        String mall_type = AppUtils.GetMetaData(AppActivity.context, "OPEN_MALL_TYPE");
        if (mall_type == null) {
            mall_type = "1";
        }

        return mall_type;
    }

    public static String get_call_back_url() {
        // An absent callback URL becomes "", so callers must treat an empty string as unset.
        String url = AppUtils.GetMetaData(AppActivity.context, "CALL_BACK_URL");
        if (url == null) {
            url = "";
        }

        return url;
    }

    public static String get_release_area() {
        String area = AppUtils.GetMetaData(AppActivity.context, "RELEASE_AREA");
        if (area == null) {
            area = "cn";
        }

        return area;
    }

    public static String get_login_type() {
        // LOGIN_TYPE and LOGIN_PF default to "1" and "7" only on null; an empty value passes
        // through.
        String login_type = AppUtils.GetMetaData(AppActivity.context, "LOGIN_TYPE");
        if (login_type == null) {
            login_type = "1";
        }

        return login_type;
    }

    public static String get_login_pf() {
        String login_pf = AppUtils.GetMetaData(AppActivity.context, "LOGIN_PF");
        if (login_pf == null) {
            login_pf = "7";
        }

        return login_pf;
    }

    public static String get_extra_info() {
        String sdk = Build.VERSION.SDK; // 设备SDK版本
        String brand = Build.BRAND; // 手机品牌
        String model = Build.MODEL; // 手机型号
        String release = Build.VERSION.RELEASE; // android系统版本号

        String screen_info = "640*1136";
        // Produces "brand model|release sdk|version|640*1136", for example "X Y|9 28|12|640*1136";
        // the screen part is the fixed string above, not a measured size.
        String info = brand + " " + model + "|" + release + " " + sdk + "|" + get_app_version() + "|"
                + screen_info;
        return info;
    }

    public static String get_carrier_type() {
        return SimUtils.CarrrierType(AppActivity.context);
    }

    public static String get_country_iso() {
        return SimUtils.GetCountryIso(AppActivity.context);
    }

    public static String get_msin() {
        return SimUtils.GetSimOperator(AppActivity.context);
    }

    public static String get_mac_address() {
        Context context = AppActivity.context.getApplicationContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Gives three outcomes: "no mac" when Wi-Fi is off, "MacAddress is null" when the reported
        // address is null or empty, and otherwise the reported address.
        String mac_address = "no mac";
        if (wifi.isWifiEnabled()) {
            Log.e("process", "get_mac_address");
            WifiInfo info = wifi.getConnectionInfo();
            mac_address = info.getMacAddress();

            if (info.getMacAddress() == null || info.getMacAddress().equals("")) {
                mac_address = "MacAddress is null";
            }
        }
        return mac_address;
    }

    public static String get_packname() {
        // Falls back to "com.game.casino" only when getPackageName gives null or an empty string.
        String packname = AppActivity.context.getPackageName();
        Log.e("process", "packnaem=" + packname);
        if (packname == null || packname.equals("")) {
            packname = "com.game.casino";
        }
        return packname;
    }

    public static String get_system_language() {
        String language = Locale.getDefault().getLanguage();
        Log.e("DEBUG", "language = " + language);
        String country = Locale.getDefault().getCountry();
        Log.e("DEBUG", "country = " + country);
        // zh maps by country: CN or cn gives "cn", and any other country, such as TW or HK, gives
        // "tw".
        if (language.equals("zh")) {
            country = Locale.getDefault().getCountry();
            Log.e("DEBUG", "country = " + country);
            if (country.equals("CN") || country.equals("cn")) {
                language = "cn";
            } else {
                language = "tw";
            }
        } else if (language.equals("th")) {
            language = "th";
        } else if (language.equals("ja")) {
            language = "jp";
        } else if (language.equals("in") || language.equals("id")) {
            // Locale may report Indonesian as "in" or "id"; both become "id".
            language = "id";
        } else if (language.equals("ar")) {
            language = "ar";
        } else if (language.equals("tr")) {
            language = "tr";
        } else if (language.equals("vi")) {
            language = "vu";
        } else if (language.equals("ru")) {
        	Log.e("DEBUG", "return RU ");
            language = "ru";
        } else {
            // Every language not listed yields "en", so the result is always one of ten short
            // codes.
            language = "en";
        }
        return language;
    }
}
