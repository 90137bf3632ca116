package com.kwai.monitor.payload;

import android.content.Context;

/**
 * Stand-in for the Kuaishou channel SDK (its packer writes the channel into the APK). No such packer
 * wrote this build, so there is no Kuaishou channel.
 */
public final class TurboHelper {

    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
