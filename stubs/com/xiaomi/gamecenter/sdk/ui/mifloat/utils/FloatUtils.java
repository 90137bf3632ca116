package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

/** Stand-in for the game-centre SDK's float helper: after a resume the ball is laid out for the screen again. */
public final class FloatUtils {

    private FloatUtils() {
    }

    public static void refresh(Context context) {
        MiFloatManager manager = MiFloatManager.getInstance();
        if (MiFloatManager.getFloatView(manager) != null && MiFloatManager.getContext(manager) != null) {
            MiFloatManager.updateScreenConfig(manager, MiFloatManager.getContext(manager));
            MiFloatManager.updateFloatLayout(manager);
        }
    }
}
