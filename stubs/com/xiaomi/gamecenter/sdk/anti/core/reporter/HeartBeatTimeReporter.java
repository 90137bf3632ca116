package com.xiaomi.gamecenter.sdk.anti.core.reporter;

/** Stand-in for the anti-addiction SDK's play-time heartbeat switch. */
public final class HeartBeatTimeReporter {

    public static boolean reportEnabled = true;

    private HeartBeatTimeReporter() {
    }
}
