package com.xiaomi.gamecenter.sdk.utils;

/** Stand-in for the game-centre SDK's account kinds. */
public enum AccountType {
    LOCAL
}
