package com.xiaomi.gamecenter.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the game-centre SDK's platform entry (smallest form: the members the float-window and notice
 * parts read; the game-centre core stand-in holds the rest).
 */
public class MiCommplatform {

    public static final String TAG = "MiGameSDK";
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());
    public static Application sApplication;

    public static Context getApplicationContext() {
        return sApplication;
    }
}
