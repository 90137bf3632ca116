package app.sdk.core.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.common.context.activity.ActivityProvider;

/** The SDK's key-value store; reads and the writes through {@link #getMMKV()} go to the same file. */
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
