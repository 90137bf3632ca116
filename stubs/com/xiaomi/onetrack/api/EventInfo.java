package com.xiaomi.onetrack.api;

/** Stand-in for the onetrack SDK's event description handed in by a host app. */
public class EventInfo {
    private String eventName;
    private String packageName;
    private String secondaryPackage;
    private long time;
    private String appId;
    private String channel;

    public String getEventName() {
        return eventName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSecondaryPackage() {
        return secondaryPackage;
    }

    public long getTime() {
        return time;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
