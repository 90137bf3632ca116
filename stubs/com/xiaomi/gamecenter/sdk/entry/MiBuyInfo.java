package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's purchase: the game's order id, the amount in fen and the game's account. */
public class MiBuyInfo implements Serializable {

    private String cpOrderId;
    private int amount;
    private String cpUserInfo = "";

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(cpOrderId) && amount > 0;
    }
}
