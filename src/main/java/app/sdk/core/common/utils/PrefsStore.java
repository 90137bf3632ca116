package app.sdk.core.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.common.context.activity.ActivityProvider;

/** The app's key-value store; every PrefsStore of the code points here, and {@link #getMMKV()} writes to the same file. */
public final class PrefsStore {

    public static final String FILE = "sdk_store";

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

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static Store getMMKV() {
        return new Store();
    }

    public static final class Store {

        public String getString(String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }
    }
}
