package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

/** Stand-in for the anti-addiction SDK's real-name check. Its server is not here: the player is not verified. */
public final class VerifyID {

    public interface Callback {
        void onResult(boolean passed);
    }

    private VerifyID() {
    }

    public static void verify(Context context, String scene, int code, Callback callback) {
        callback.onResult(false);
    }
}
