package adsdk.lib.core.base;

import android.app.Activity;

/** What the ad adapters were set up with: the game activity. */
public final class AdConfigStore {

    private static final AdConfigStore INSTANCE = new AdConfigStore();

    public Activity activity;

    public static AdConfigStore getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }
}
