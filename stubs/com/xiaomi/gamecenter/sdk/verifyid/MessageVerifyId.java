package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

/** Stand-in for the real-name server's answer: an error code, whether verification is due, and extra data. */
public class MessageVerifyId {

    private final JSONObject json;

    public MessageVerifyId(JSONObject json) {
        this.json = json;
    }

    public int getErrorCode() {
        return json.optInt("errorCode", -1);
    }

    public boolean isNeedVerify() {
        return json.optBoolean("needVerify");
    }

    public String getExtra() {
        return json.optString("extra");
    }
}
