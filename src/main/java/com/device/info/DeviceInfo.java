package com.device.info;

import android.content.pm.ApplicationInfo;

import app.platform.common.context.activity.ActivityProvider;

/** Facts about the device and the installed app. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    // 1 when the app is a debug build
    public static int getStoredCount() {
        ApplicationInfo info = ActivityProvider.getInstance().getApplication().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
    }
}
