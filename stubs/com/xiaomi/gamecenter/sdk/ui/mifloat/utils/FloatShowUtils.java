package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the game-centre SDK's float rule: the ball shows only over a live activity. */
public final class FloatShowUtils {

    private FloatShowUtils() {
    }

    public static boolean canShowFloat(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
