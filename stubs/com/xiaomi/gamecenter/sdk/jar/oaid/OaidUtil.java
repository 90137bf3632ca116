package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

/** Stand-in for the game-centre SDK's OAID reader; this device offers no OAID. */
public final class OaidUtil {

    private static final OaidUtil INSTANCE = new OaidUtil();

    public static OaidUtil getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        return "";
    }
}
