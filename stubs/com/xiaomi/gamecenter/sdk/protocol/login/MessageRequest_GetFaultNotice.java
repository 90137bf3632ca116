package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

/**
 * Stand-in for the game-centre SDK's fault-notice request. The SDK's server is not here: the request gets
 * no answer, which the caller reads as "no fault notice".
 */
public class MessageRequest_GetFaultNotice {

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
    }

    public FaultInfo getFaultInfo() {
        return null;
    }
}
