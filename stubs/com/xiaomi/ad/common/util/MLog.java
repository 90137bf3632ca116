package com.xiaomi.ad.common.util;

import android.util.Log;

/** Stand-in for the ad SDK's logger: writes to the Android log. */
public final class MLog {
    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
