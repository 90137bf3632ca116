package com.xiaomi.gamecenter.sdk.log;

import com.xiaomi.gamecenter.sdk.utils.MD5;

/** Stand-in for the game-centre SDK's one-way encoding of device ids: an MD5 hex digest. */
public final class SocketTouch {

    private SocketTouch() {
    }

    public static String encrypt(String value) {
        return MD5.encode(value);
    }
}
