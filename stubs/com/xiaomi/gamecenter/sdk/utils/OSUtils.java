package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

import java.util.Locale;

/** Stand-in for the game-centre SDK's ROM detection: the maker's ROM family from the build's manufacturer. */
public final class OSUtils {

    public enum ROM {
        MIUI, EMUI, COLOROS, FUNTOUCH, ONEUI, OTHER;

        public int getBaseVersion() {
            return -1;
        }

        public String getVersion() {
            return Build.DISPLAY;
        }
    }

    private OSUtils() {
    }

    public static ROM getRom() {
        switch (String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT)) {
            case "xiaomi":
                return ROM.MIUI;
            case "huawei":
                return ROM.EMUI;
            case "oppo":
                return ROM.COLOROS;
            case "vivo":
                return ROM.FUNTOUCH;
            case "samsung":
                return ROM.ONEUI;
            default:
                return ROM.OTHER;
        }
    }
}
