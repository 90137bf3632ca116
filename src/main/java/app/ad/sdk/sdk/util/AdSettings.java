package app.ad.sdk.sdk.util;

import android.content.res.Configuration;

import app.platform.common.context.activity.ActivityProvider;

/** Ad settings of the host: the host type the game activity reports, its orientation and the ads' button mode. */
public final class AdSettings {

    private static final AdSettings INSTANCE = new AdSettings();
    private static int type;

    // 0: a native ad shows its action button; else a close bar and button (set by the ad configuration)
    private int buttonMode;

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public static void setType(int hostType) {
        type = hostType;
    }

    // 0: landscape, 1: portrait
    public int getOrientation() {
        int orientation = ActivityProvider.getInstance().getApplication().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    public int getButtonMode() {
        return buttonMode;
    }
}
