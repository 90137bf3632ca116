package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-centre SDK's reward query listener. */
public interface RewardListener {
    void onSuccess(String message, String result, boolean commercialCustomer);

    void onError(int code);
}
