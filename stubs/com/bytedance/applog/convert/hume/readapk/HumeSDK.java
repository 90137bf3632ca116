package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

/**
 * Stand-in for the Hume channel SDK (an ad network's packer writes the channel into the APK). No such
 * packer wrote this build, so there is no Hume channel.
 */
public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
