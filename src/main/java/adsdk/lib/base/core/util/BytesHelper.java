package adsdk.lib.base.core.util;

import sdk.game.core.common.util.Logger2;

/** Event tracking of the ad SDK's screens. */
public final class BytesHelper {

    private BytesHelper() {
    }

    // The analytics hub does not run yet, so the event goes to the log
    public static void track(String event, String value, boolean once) {
        Logger2.info("Track", event + " " + value + " " + once);
    }
}
