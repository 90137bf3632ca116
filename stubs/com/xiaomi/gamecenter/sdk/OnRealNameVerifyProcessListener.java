package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-centre SDK's real-name verification listener. */
public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void onFailure();

    void closeProgress();
}
