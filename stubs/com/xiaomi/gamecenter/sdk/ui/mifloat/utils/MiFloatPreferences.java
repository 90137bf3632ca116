package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the game-centre SDK's float settings: the ball's saved position. */
public final class MiFloatPreferences {

    private static final String FILE = "mi_float";

    private MiFloatPreferences() {
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        context.getSharedPreferences(FILE, 0).edit()
                .putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    public static MiFloatPosition getPosition(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, 0);
        MiFloatPosition position = new MiFloatPosition();
        position.setX(prefs.getInt("x", 0));
        position.setY(prefs.getInt("y", MiFloatScreenUtils.getScreenHeight(context) / 3));
        return position;
    }

    /** Whether a disabled ball is taken away rather than left greyed out: this stand-in has no setting to keep it. */
    public static boolean canDismissFloat(Context context) {
        return true;
    }
}
