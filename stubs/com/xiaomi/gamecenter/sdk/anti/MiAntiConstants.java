package com.xiaomi.gamecenter.sdk.anti;

/** Stand-in for the anti-addiction SDK's switches. */
public final class MiAntiConstants {

    public static boolean antiEnabled = true;

    private MiAntiConstants() {
    }
}
