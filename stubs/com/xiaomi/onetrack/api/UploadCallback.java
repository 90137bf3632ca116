package com.xiaomi.onetrack.api;

/** Stand-in for the onetrack SDK's callback that takes back the events cached at first launch. */
public interface UploadCallback {
    void onEvent(String packageName, String event);
}
