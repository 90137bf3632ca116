package com.xiaomi.gamecenter.sdk.anti;

import com.xiaomi.gamecenter.sdk.log.Logger;

/** Stand-in for the SDK's anti-cheat check; there is no anti-cheat server here, so starting it only logs. */
public final class AntiCheatChecker {

    private static final AntiCheatChecker INSTANCE = new AntiCheatChecker();

    public static AntiCheatChecker getInstance() {
        return INSTANCE;
    }

    public void start() {
        Logger.d("AntiCheat", "started");
    }
}
