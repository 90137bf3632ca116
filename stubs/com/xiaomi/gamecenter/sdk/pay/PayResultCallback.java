package com.xiaomi.gamecenter.sdk.pay;

/** Stand-in for the game-centre SDK's pay result callback. */
public interface PayResultCallback {
    void onPayError(int code, String message);

    void onPaySuccess(String orderId);
}
