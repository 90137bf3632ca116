package com.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.platform.common.context.activity.ActivityProvider;

/** Facts about the device and the app, read from Android. */
public final class DeviceInfo {

    private static String deviceUuid;

    private DeviceInfo() {
    }

    private static Context context() {
        return ActivityProvider.getInstance().getApplication();
    }

    /** The Android version. */
    public static String getSystemProperty() {
        return Build.VERSION.RELEASE;
    }

    /** The app's label. */
    public static String getAppName2() {
        Context context = context();
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    /** The device model. */
    public static String resolveDeviceName() {
        return Build.MODEL;
    }

    /** The Android id. */
    public static String readStoredId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The hardware serial number, as far as the app may read it. */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /** The type of the active network; empty when there is none. */
    @SuppressWarnings("deprecation")
    public static String getNetworkName() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** A device UUID, made once from the Android id. */
    public static synchronized String getCachedOrComputedString() {
        if (deviceUuid == null) {
            deviceUuid = UUID.nameUUIDFromBytes(String.valueOf(readStoredId()).getBytes(StandardCharsets.UTF_8)).toString();
        }
        return deviceUuid;
    }

    /** The value keyed with the key: Base64 (URL-safe) of its HMAC-SHA256. */
    public static String encryptValue(String key, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sum = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sum, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }
}
