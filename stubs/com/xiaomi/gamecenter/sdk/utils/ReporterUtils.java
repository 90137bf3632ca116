package com.xiaomi.gamecenter.sdk.utils;

/** Stand-in for the game-centre SDK's event reporter (telemetry; nothing is sent). */
public final class ReporterUtils {

    private static final ReporterUtils INSTANCE = new ReporterUtils();

    public static ReporterUtils getInstance() {
        return INSTANCE;
    }

    public void report(int event) {
    }
}
