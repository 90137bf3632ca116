package com.device.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import com.xiaomi.onetrack.util.oaid.OaidProvider;

import app.channel.helper.ChannelHelper;
import app.platform.common.context.activity.ActivityProvider;

/**
 * Facts about the device and the app, read from Android. Identifiers that Android does not give twice
 * (the generated UUID, the first serial read) are kept in the preferences file {@link #FILE}.
 */
public final class DeviceInfo {

    public static final String FILE = "device_info";

    private static String imei = "";

    private DeviceInfo() {
    }

    private static Context context() {
        return ActivityProvider.getInstance().getApplication();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static boolean granted(String permission) {
        return context().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String known(String value) {
        return value == null || Build.UNKNOWN.equals(value) ? "" : value;
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public static String getAppPath() {
        return context().getApplicationInfo().sourceDir;
    }

    public static String getChannel() {
        return ChannelHelper.getInstance().getChannel(context());
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getManufacturer() {
        return known(Build.MANUFACTURER);
    }

    public static String getBrand() {
        return known(Build.BRAND);
    }

    public static String getHardwareName() {
        return known(Build.HARDWARE);
    }

    public static String getBuildId() {
        return known(Build.ID);
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    // The IMEI, where the phone permission lets the app read it (kept once a read gave one)
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        if (imei.isEmpty()) {
            String value = "";
            try {
                if (granted(Manifest.permission.READ_PHONE_STATE)) {
                    value = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getImei();
                }
            } catch (RuntimeException e) {
                value = "";
            }
            imei = known(value);
        }
        return imei;
    }

    // The advertising id (OAID), from onetrack's OAID reader ("" on the main thread)
    public static String getOaid() {
        return OaidProvider.getInstance().getOaid(context());
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return known(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getDeviceId2() {
        return getOrCreateDeviceUuid();
    }

    public static String getDeviceToken() {
        return getOrCreateDeviceUuid();
    }

    public static String getOrCreateDeviceUuid() {
        String uuid = prefs().getString("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs().edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            return known(granted(Manifest.permission.READ_PHONE_STATE) ? Build.getSerial() : Build.SERIAL);
        } catch (RuntimeException e) {
            return "";
        }
    }

    // The serial number as first read on this install
    public static String getStoredSerial() {
        String serial = prefs().getString("serial", "");
        if (serial.isEmpty()) {
            serial = getSerialNumber();
            prefs().edit().putString("serial", serial).apply();
        }
        return serial;
    }

    // 1 when the app is a debug build
    public static int getDebugFlag() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
    }

    public static String getSavedToken() {
        return prefs().getString("token", "");
    }

    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    // The Android version
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String resolveDeviceName() {
        return Build.MODEL;
    }

    public static String readStoredId() {
        return getAndroidId();
    }

    // A server address: its base and its path
    public static String serverUrl(String base, String path) {
        return base + path;
    }

    @SuppressLint("MissingPermission")
    public static String getWifiSsid() {
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    public static int getMusicVolume() {
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // Battery percent from the battery service
    public static int getBatteryLevel() {
        return ((BatteryManager) context().getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // Battery percent from the last battery broadcast
    public static int getBroadcastBatteryLevel() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
