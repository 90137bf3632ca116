package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/** Stand-in for the SDK's message poller; there is no message server here, so stopping it only ends the session. */
public final class SDKMessageManager {

    private static final SDKMessageManager INSTANCE = new SDKMessageManager();

    private boolean running = true;

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    public void stop() {
        running = false;
    }
}
