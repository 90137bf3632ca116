package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-centre SDK's statistics header: the signed-in account's fuid. */
public final class GeneralStatInfo {

    private static long fuid;

    private GeneralStatInfo() {
    }

    public static void setFuid(long value) {
        fuid = value;
    }
}
