package com.xiaomi.gamecenter.sdk.pay;

/** Stand-in for the game-centre SDK's pay-screen finish callback. */
public interface PayCallback {
    void onFinish(int code, String message);
}
