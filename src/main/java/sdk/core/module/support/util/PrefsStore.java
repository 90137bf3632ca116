package sdk.core.module.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.common.context.activity.ActivityProvider;

/** The real-name values kept on the device (SharedPreferences file {@link #FILE}). */
public final class PrefsStore {

    public static final String FILE = "realname";

    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return ActivityProvider.getInstance().getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
