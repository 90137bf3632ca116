package com.xiaomi.onetrack.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.ad.common.device.DeviceIdProvider;
import com.xiaomi.onetrack.receiver.AppContext;

import java.util.Locale;

/** Stand-in for the onetrack SDK's device facts (android.os.Build, locale, memory) and module switches. */
public final class DeviceInfoUtil {
    // A module is switched off when the central config that the server sent says so under its name.
    public static boolean isBlocked(String module) {
        return KeyProvider.getInstance().getConfig().optBoolean(module);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    // The vendor's own system: its id-provider system properties are set.
    public static boolean isMiui() {
        return DeviceIdProvider.isSupported();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static boolean hasRegionOverride() {
        return !TextUtils.isEmpty(getRegion());
    }

    public static boolean isInternationalRegion() {
        return !"CN".equalsIgnoreCase(getRegion());
    }

    public static boolean isTestPlaceholder() {
        return Logger2.isDebug;
    }

    public static String getRom() {
        return Build.DISPLAY;
    }

    public static long getRam() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    public static String getSystemState() {
        return Build.TYPE;
    }

    public static int getSystemInfo() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceDetail() {
        return Build.HARDWARE;
    }
}
