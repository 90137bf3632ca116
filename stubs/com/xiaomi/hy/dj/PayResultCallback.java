package com.xiaomi.hy.dj;

/** Stand-in for the pay channel SDK's result callback. */
public interface PayResultCallback {
    void onSuccess(String orderId);

    void onError(int code, String message);
}
