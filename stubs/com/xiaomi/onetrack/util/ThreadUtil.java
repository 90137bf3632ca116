package com.xiaomi.onetrack.util;

import android.os.Looper;

/** Stand-in for the onetrack SDK's thread helper. */
public final class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
