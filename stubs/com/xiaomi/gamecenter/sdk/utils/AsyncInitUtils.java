package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import org.json.JSONObject;

/** Stand-in for the game-centre SDK's handling of the init server's settings; it logs them. */
public final class AsyncInitUtils {

    private AsyncInitUtils() {
    }

    public static void handleInitResult(JSONObject json, MiAppInfo appInfo) {
        Logger.d("AsyncInit", appInfo.getAppId() + " " + json);
    }
}
