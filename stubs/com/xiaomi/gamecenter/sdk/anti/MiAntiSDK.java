package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the game-centre SDK's anti-addiction entry (smallest form): the activity in front. */
public final class MiAntiSDK {

    private static Activity activity;

    private MiAntiSDK() {
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Context getCurrentContext() {
        return activity;
    }
}
