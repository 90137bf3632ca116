package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game-centre SDK's table of open pay calls. This build opens no pay screen, so none is kept. */
public final class CallModel {

    private CallModel() {
    }

    public static void remove(String callId) {
    }
}
