package com.xiaomi.gamecenter.sdk.protocol;

import android.app.Application;

/** Stand-in for the game-centre SDK's reward request. The reward server is not here: there is no answer. */
public final class MessageFactory {

    private MessageFactory() {
    }

    public static String requestReward(Application app, String appId, String packageName, int versionCode, String versionName) {
        return null;
    }
}
