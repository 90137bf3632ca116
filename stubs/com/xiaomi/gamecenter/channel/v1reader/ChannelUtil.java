package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

/**
 * Stand-in for the game-centre SDK's channel reader. The channel marker in the APK is read by the
 * project's ChannelMarker (channel/marker), which this build does not compile yet: no channel is found.
 */
public final class ChannelUtil {

    private ChannelUtil() {
    }

    public static String readChannelId(Context context) {
        return "";
    }
}
