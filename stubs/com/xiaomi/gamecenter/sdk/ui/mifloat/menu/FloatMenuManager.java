package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

/** Stand-in for the float window's menu; releasing it forgets whether it was open. */
public final class FloatMenuManager {

    private static final FloatMenuManager INSTANCE = new FloatMenuManager();

    private boolean open;

    public static FloatMenuManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        open = false;
    }
}
