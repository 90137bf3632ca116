package app.core.base.kit.bridge;

import sdk.game.core.core.config.ConfigStore;

/** Config texts by key, read from the game's ConfigStore. */
public final class TextProvider {

    private final ConfigStore config;

    private TextProvider(ConfigStore config) {
        this.config = config;
    }

    public static TextProvider of(ConfigStore config) {
        return config == null ? null : new TextProvider(config);
    }

    public String getText(String key) {
        return config.get(key);
    }

    public String resolve(String key, String defaultText) {
        return config.get(key, defaultText);
    }

    public String getText(String key, boolean defaultValue) {
        return config.get(key, String.valueOf(defaultValue));
    }
}
