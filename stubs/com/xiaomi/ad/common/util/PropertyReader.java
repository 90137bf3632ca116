package com.xiaomi.ad.common.util;

import android.os.SystemProperties;

/** Stand-in for the ad SDK's system-property reader. */
public final class PropertyReader {
    public static String get(String key) {
        return SystemProperties.get(key, "");
    }
}
