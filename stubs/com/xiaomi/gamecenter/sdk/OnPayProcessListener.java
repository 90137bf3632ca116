package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-centre SDK's pay result listener: code 0 = paid. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
