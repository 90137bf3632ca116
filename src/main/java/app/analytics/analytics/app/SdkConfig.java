package app.analytics.analytics.app;

import sdk.game.core.core.config.ConfigStore;

/** The app's id and key at the analytics server: config values, set up front or from the server's reply. */
public class SdkConfig {

    public static final String ID_KEY = "analytics_id";
    public static final String KEY_KEY = "analytics_key";

    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig get() {
        return INSTANCE;
    }

    public String getId() {
        return ConfigStore.getInstance().get(ID_KEY);
    }

    public String getKey() {
        return ConfigStore.getInstance().get(KEY_KEY);
    }

    public void saveTokens(String id, String key, int source) {
        ConfigStore.getInstance().put(ID_KEY, id);
        ConfigStore.getInstance().put(KEY_KEY, key);
    }
}
