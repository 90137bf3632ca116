package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

/** Stand-in for the game-centre SDK's float view helper: makes a view fully visible and opaque. */
public final class MiFloatViewUtils {

    private MiFloatViewUtils() {
    }

    public static void ensureVisible(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
    }
}
