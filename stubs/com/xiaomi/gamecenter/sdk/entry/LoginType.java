package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game-centre SDK's sign-in kinds. */
public enum LoginType {
    AUTO
}
