package com.xiaomi.gamecenter.sdk.ui;

/** Stand-in for the keys of the game-centre SDK's own screens. */
public enum MiClassKey {
    LOGIN
}
