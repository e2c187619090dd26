package org.renmeto.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimUtils {

	/**
	 * The SIM's operator code, MCC and MNC, such as 46000.
	 */
	public static String GetSimOperator(Context context) {
		return telephony(context).getSimOperator();
	}

	public static String GetCountryIso(Context context) {
		return telephony(context).getSimCountryIso();
	}

	/**
	 * "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" any other operator or no SIM.
	 */
	public static String CarrrierType(Context context) {
		String operator = GetSimOperator(context);
		if (operator == null) {
			return "0";
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return "1";
		case "46001":
		case "46006":
		case "46009":
			return "2";
		case "46003":
		case "46005":
		case "46011":
			return "3";
		default:
			return "0";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
