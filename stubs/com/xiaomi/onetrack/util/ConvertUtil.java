package com.xiaomi.onetrack.util;

/** Stand-in for the onetrack SDK's value converter: a stored setting state as a flag. */
public final class ConvertUtil {
    public static boolean convert(int state) {
        return state != 0;
    }
}
