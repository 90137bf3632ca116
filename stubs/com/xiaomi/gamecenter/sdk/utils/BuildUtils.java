package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/** Stand-in for the game-centre SDK's device description. */
public final class BuildUtils {

    private BuildUtils() {
    }

    public static String getBuildInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
