package com.xiaomi.gamecenter.sdk.utils;

/** Stand-in for the game-centre SDK's ROM detection; this device runs a plain Android ROM. */
public final class OSUtils {

    public enum ROM {
        ANDROID
    }

    private OSUtils() {
    }

    public static ROM getRom() {
        return ROM.ANDROID;
    }
}
