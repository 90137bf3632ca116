package com.xiaomi.gamecenter.sdk.anti;

/** Stand-in for the anti-addiction SDK's state listener: the check it asks before letting the player on. */
public interface AppAntiStateChangeListener {

    interface AntiChecker {
        boolean isPassed();
    }
}
