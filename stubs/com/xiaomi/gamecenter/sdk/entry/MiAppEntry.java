package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's app entry: the game's registration as handed to SDK screens and requests. */
public class MiAppEntry implements Serializable {

    private final MiAppInfo appInfo;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }
}
