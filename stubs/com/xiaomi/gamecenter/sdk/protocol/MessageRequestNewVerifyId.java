package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

/** Stand-in for the game-centre SDK's real-name check request. The real-name server is not here: there is no answer. */
public class MessageRequestNewVerifyId {

    public MessageRequestNewVerifyId(Context context, String verifyInfo, String appId, long uid, String session, int accountType) {
    }

    public String request() {
        return null;
    }
}
