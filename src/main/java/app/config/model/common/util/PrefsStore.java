package app.config.model.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.common.context.activity.ActivityProvider;

/** Small values of the startup funnel, kept in SharedPreferences. */
public final class PrefsStore {

    public static final String FILE = "prefs_store";

    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return ActivityProvider.getInstance().getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
