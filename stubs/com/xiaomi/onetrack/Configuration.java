package com.xiaomi.onetrack;

/** Stand-in for the onetrack SDK's start configuration: the app's id and channel; an app in the home region. */
public final class Configuration {
    private final String appId;
    private final String channel;

    public Configuration(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getPluginId() {
        return "";
    }

    public OneTrack.Mode getMode() {
        return OneTrack.Mode.APP;
    }

    public boolean isInternational() {
        return false;
    }
}
