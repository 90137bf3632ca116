package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's app entry: the app info as it is sent in requests and intent extras. */
public class MiAppEntry implements Serializable {

    private final MiAppInfo appInfo;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
