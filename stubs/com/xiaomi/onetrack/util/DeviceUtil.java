package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.xiaomi.onetrack.receiver.AppContext;

/** Stand-in for the onetrack SDK's device ids and names. */
public final class DeviceUtil {
    public static String getDeviceId() {
        return getDeviceId(AppContext.getContext());
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getRegion(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceExtra() {
        return Build.PRODUCT;
    }
}
