package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.res.Resources;

/** Stand-in for the game-centre SDK's float menu size: 240 x 64 dp. */
public final class MenuSizeHelper {

    private static final MenuSizeHelper INSTANCE = new MenuSizeHelper();

    public static MenuSizeHelper getInstance() {
        return INSTANCE;
    }

    public int getWidth() {
        return (int) (240 * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getHeight() {
        return (int) (64 * Resources.getSystem().getDisplayMetrics().density);
    }
}
