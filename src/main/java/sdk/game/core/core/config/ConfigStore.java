package sdk.game.core.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.common.context.activity.ActivityProvider;

/** The game's configuration values, kept on the device; the remote config writes them here. */
public final class ConfigStore {

    public static final String FILE = "game_config";

    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ActivityProvider.getInstance().getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs().getString(key, "");
    }

    public String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
