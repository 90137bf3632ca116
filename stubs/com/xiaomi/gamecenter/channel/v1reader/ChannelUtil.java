package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.marker.ChannelMarker;

import java.io.File;

/** Stand-in for the game-centre SDK's channel reader: the project's ChannelMarker reads the marker in the APK. */
public final class ChannelUtil {

    private ChannelUtil() {
    }

    public static String readChannelId(Context context) {
        try {
            String channel = ChannelMarker.readMarker(new File(context.getApplicationInfo().sourceDir));
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }
}
