package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the game-centre SDK's screen launcher. The SDK's own screens (its sign-in screen) are not
 * part of this build, so each call comes back on the main thread as a screen closed without a result.
 */
public final class ActionTransferUtils {

    public static final int CLOSED = -12;

    private ActionTransferUtils() {
    }

    public static void transfer(Activity activity, MiClassKey key, ActionTransfor.DataAction action,
                                final ActionTransfor.Callback callback, boolean newTask) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CLOSED, new Bundle());
            }
        });
    }
}
