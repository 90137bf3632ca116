package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's app registration: the game's app id and key, and the signed-in account. */
public class MiAppInfo implements Serializable {

    /** Version code of the game-centre service app, read when the service connects. */
    public static int sServiceVerCode;

    private String appId = "";
    private String appKey = "";
    private MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
