package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Stand-in for the float window's message display: the activity messages are shown on. */
public final class MiMsgManager {

    private static final MiMsgManager INSTANCE = new MiMsgManager();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
