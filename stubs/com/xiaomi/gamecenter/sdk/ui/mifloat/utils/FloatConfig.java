package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/** Stand-in for the float window's settings from the init server. */
public final class FloatConfig {

    private static final FloatConfig INSTANCE = new FloatConfig();

    private String config = "";

    public static FloatConfig getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
