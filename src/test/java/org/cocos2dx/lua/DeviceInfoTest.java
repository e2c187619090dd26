/*
 * Pins the device and app details that DeviceInfo gives Lua, and those SystemHelper and
 * DeviceHelper give, against a Robolectric activity started fresh for each test. Each test sets a
 * system service or setting through its Robolectric shadow and then reads the value back, so the
 * expected strings here are the contract those helpers must keep. One test changes the default
 * locale, which is JVM-wide state, so it is restored after every test to keep it from leaking into
 * later ones.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.game.casino.Launch;
import com.valtavik.core.helper.SystemHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renmeto.device.DeviceHelper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Captured when the class loads, before any test changes it, so tearDown can put it back.
     */
    private static final Locale DEFAULT_LOCALE = Locale.getDefault();

    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        app = Launch.start();
    }

    @After
    public void tearDown() {
        Locale.setDefault(DEFAULT_LOCALE);
    }

    @Test
    public void appSettingsComeFromTheManifestOrTheirDefaults() {
        // DeviceInfo gives strings and SystemHelper mostly numbers, and SystemHelper's channel id
        // is expected to equal DeviceInfo's app id, both 7.
        assertEquals("7", DeviceInfo.get_app_id());
        assertEquals("channel", DeviceInfo.get_app_channel_name());
        assertEquals("0", DeviceInfo.get_cm_pay_type());
        assertEquals("cn", DeviceInfo.get_release_area());
        assertEquals(1001, SystemHelper.getAppId());
        assertEquals(1, SystemHelper.getAppVesion());
        assertEquals("7", SystemHelper.getChannelId());
        assertEquals("1", SystemHelper.getClientId());
        // This key is expected to read as the empty string, not null.
        assertEquals("", SystemHelper.getMetaData("CHANEL_NAME"));

        assertEquals("1", DeviceInfo.get_app_version());
        assertEquals("1.0", DeviceInfo.get_app_version_name());
        assertEquals(1, SystemHelper.getGameVer());
        assertEquals("com.game.casino.rich777.entertainment", DeviceInfo.get_packname());
    }

    @Test
    public void deviceIdentity() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // DeviceHelper reads the id through Settings.System, which a device redirects to
        // Settings.Secure and Robolectric does not: the id goes where Robolectric reads it.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceInfo.get_device_identity());
        assertEquals("a1b2c3", SystemHelper.getDeviceId());

        // With this id stored, both getters are expected to give the telephony device id instead.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(telephony).setDeviceId("860000000000001");
        assertEquals("860000000000001", DeviceInfo.get_device_identity());
        assertEquals("860000000000001", DeviceInfo.get_device_imei());
        // A null device id must give the placeholder noimei, not null.
        shadowOf(telephony).setDeviceId(null);
        assertEquals("noimei", DeviceInfo.get_device_imei());
        shadowOf(telephony).setSubscriberId("460001234567890");
        assertEquals("460001234567890", DeviceInfo.get_IMSI());
        // The subscriber id may be returned but must not appear in any message logged so far in
        // this test.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg.contains("460001234567890"));
        }

        WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.17"));
        shadowOf(wifi).setConnectionInfo(info);
        // With wifi on, the address set on the connection info must come back as a dotted string
        // from both getters.
        wifi.setWifiEnabled(true);
        assertTrue(DeviceHelper.WifiIsEnabled(app));
        assertEquals("192.168.0.17", DeviceInfo.get_ip_adress());
        assertEquals("192.168.0.17", DeviceHelper.GetLocalIPAddress(app));
        // Once wifi is turned off, the MAC getter is expected to give the placeholder no mac.
        wifi.setWifiEnabled(false);
        assertFalse(DeviceHelper.WifiIsEnabled(app));
        assertEquals("no mac", DeviceInfo.get_mac_address());
    }

    @Test
    public void systemLanguageMapsChineseByCountry() {
        // Chinese is told apart by country, simplified giving cn and traditional giving tw, while
        // Japan is expected to give jp.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("cn", DeviceInfo.get_system_language());
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals("tw", DeviceInfo.get_system_language());
        Locale.setDefault(Locale.JAPAN);
        assertEquals("jp", DeviceInfo.get_system_language());
    }

    @Test
    public void simOperatorGivesTheCarrierType() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimCountryIso("cn");
        assertEquals("cn", DeviceInfo.get_country_iso());
        // Each pair is a SIM operator string and the carrier type expected for it. get_msin is
        // expected to return the operator string unchanged, and the last operator, outside the
        // first three, gives 0.
        String[][] cases = {{"46007", "1"}, {"46009", "2"}, {"46011", "3"}, {"310260", "0"}};
        for (String[] operator : cases) {
            shadowOf(telephony).setSimOperator(operator[0]);
            assertEquals(operator[0], DeviceInfo.get_msin());
            assertEquals(operator[1], DeviceInfo.get_carrier_type());
        }
    }

    @Test
    public void networkTypeIsWifiMobileOrNone() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The same shadow is reset before each check: wifi gives wifi, mobile gives 2g/3g/4g, and
        // no active network gives a fixed failure message.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals("wifi", DeviceHelper.Net_environment(app));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        assertEquals("2g/3g/4g", DeviceHelper.Net_environment(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("网络环境获取失败", DeviceHelper.Net_environment(app));
    }
}
