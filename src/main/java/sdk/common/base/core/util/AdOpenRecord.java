package sdk.common.base.core.util;

import android.app.Activity;

import sdk.game.bridge.FeedAdLoader;

/** Reports that a screen was opened, as a tracking event named after it. */
public final class AdOpenRecord {

    private AdOpenRecord() {
    }

    public static void record(Activity activity) {
        FeedAdLoader.trackEvent(activity.getClass().getSimpleName());
    }
}
