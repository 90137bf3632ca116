package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

/** Stand-in for the game-centre SDK's screen call: what is sent to one of its screens and what comes back. */
public final class ActionTransfor {

    private ActionTransfor() {
    }

    public static class DataAction {
        public final Bundle data = new Bundle();
        public int resultCode;
    }

    public interface Callback {
        void onResult(int resultCode, Bundle data);
    }
}
