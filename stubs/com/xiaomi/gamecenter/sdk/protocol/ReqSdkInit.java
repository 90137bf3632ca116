package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

/** Stand-in for the game-centre SDK's init request. The init server is not here: the answer is empty. */
public class ReqSdkInit {

    public ReqSdkInit(Context context, MiAppEntry entry) {
    }

    public JSONObject request() {
        return new JSONObject();
    }
}
