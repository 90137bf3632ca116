package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's configuration entry: it logs the app key and channel it was given. */
public final class UMConfigure {

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        Log.i("Umeng", "preInit " + key + " " + channelName);
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + key + " " + channelName + " " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
