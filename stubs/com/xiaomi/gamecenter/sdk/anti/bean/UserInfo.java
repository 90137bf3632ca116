package com.xiaomi.gamecenter.sdk.anti.bean;

/** Stand-in for the anti-addiction SDK's player: uid, account type, session, and whether real-name verification is due. */
public class UserInfo {

    private final String uid;
    private String extra;
    private boolean needVerify;

    public UserInfo(String uid, String accountType, String session) {
        this.uid = uid;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }

    @Override
    public String toString() {
        return "UserInfo{" + uid + ", needVerify=" + needVerify + ", " + extra + "}";
    }
}
