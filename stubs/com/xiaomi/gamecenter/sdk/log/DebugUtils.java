package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/** Stand-in for the game-centre SDK's debug switch: on when its log tag is loggable at debug level. */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebug() {
        return Log.isLoggable(Logger.DEF_TAG, Log.DEBUG);
    }
}
