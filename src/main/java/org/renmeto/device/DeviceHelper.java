/*
 * Reads identity and network details of the device from Android system services and returns them
 * as strings. Each method stands alone, with no shared state. The methods that take an Activity
 * use it only to reach a content resolver or a system service, and GetLocalIPAddress passes the
 * work to DeviceInfo. Several methods return a fixed fallback string in place of a missing value.
 */
package org.renmeto.device;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.URLEncoder;

import org.cocos2dx.lua.DeviceInfo;

public class DeviceHelper {

	/**
	 * 获取设备ID
	 * 
	 * @param act
	 *            页面上下文对象
	 * @return {@link String} 设备ID
	 * 
	 *         设备唯一标识符 获取 : android.telephony.TelephonyManager,
	 *         getDeviceId() 要求权限 : READ_PHONE_STATE
	 */

	public static String GetDeviceId(Activity act) {
		// 从设备Settings 获取设备唯一ID
		String android_id = Settings.System.getString(
				act.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.e("ANDROID_ID", android_id + " ");
		// 标识为 9774d56d682e549c 时作为特殊处理
		if ("9774d56d682e549c".equals(android_id)) {
			// Reached only for the one ID value tested above. The telephony device ID replaces it,
			// and if that is null the Wi-Fi MAC address does. Any other ID, null included, is
			// returned as read.
			TelephonyManager telephonyMgr = (TelephonyManager) act
					.getSystemService(Context.TELEPHONY_SERVICE);
			android_id = telephonyMgr.getDeviceId();
			if (android_id == null) {
				WifiManager wifi = (WifiManager) act.getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				android_id = info.getMacAddress();
			}
		}
		return android_id;

	}

	public static String GetImei(Activity act) {
		TelephonyManager telephonyMgr = (TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyMgr.getDeviceId();
		// Null or empty IDs become "noimei", so this method returns a non-empty string.
		if (imei == null || imei.isEmpty()) {
			imei = "noimei";
		}
		Log.e("imei=", imei);
		return imei;
	}

	public static String GetDeviceName() {
		String model = android.os.Build.MODEL;
		String device_name = android.os.Build.DEVICE;

		// DEVICE falls back to MODEL, and then to "Android", only when it is empty. The chosen
		// name is then URL-encoded, so "my phone" becomes "my+phone".
		if ("".equals(device_name)) {
			if (!"".equals(model)) {
				device_name = model;
			} else {
				device_name = "Android";
			}
		}
		try {
			// If encoding throws, the stack trace is printed and the unencoded name is returned.
			device_name = URLEncoder.encode(device_name, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return device_name;
	}

	public static String GetSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static Boolean WifiIsEnabled(Activity act) {
		return ((WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	public static String GetLocalIPAddress(Activity act) {
		return DeviceInfo.get_ip_adress();
	}

	public static String GetMacAddress(Activity act) {
		WifiManager wifi_service = (WifiManager) act.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);

		if (wifi_service.isWifiEnabled()) {
			wifi_service.setWifiEnabled(true);
		}
		WifiInfo wifiinfo = wifi_service.getConnectionInfo();
		// A null connection info gives "no mac". Otherwise the address the Wi-Fi service reports
		// is returned unchanged.
		if (wifiinfo != null) {
			return wifiinfo.getMacAddress();
		}
		return "no mac";
	}

	public static String Net_environment(Activity act) {

		String net_type = "";
		ConnectivityManager manager = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the result is an empty string, and without an active
		// network it is the fixed failure message.
		if (manager != null) {

			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

			if (activeNetwork == null) {

				return "网络环境获取失败";

			}

			// Any type other than Wi-Fi, including Ethernet, is reported as "2g/3g/4g".
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

				net_type = "wifi";

			} else {

				net_type = "2g/3g/4g";

			}

			return net_type;
		}
		return "";

	}
}
