package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/** Stand-in for the device's OAID provider. This device has none. */
public final class IdentifierManager {

    private IdentifierManager() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOAID(Context context) {
        return "";
    }
}
