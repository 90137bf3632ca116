/*
 * Provides a singleton that looks up display text by key through a TextProvider built from the
 * game configuration, and returns an empty string whenever no provider is set.
 */
package app.core.base.base.text;

import sdk.game.core.core.bridge.GameConfig;
import app.core.base.kit.bridge.TextProvider;

public class TextResolver extends app.framework.util.core.singleton.BaseSingleton {

    public TextProvider provider = null;

    public static TextResolver getInstance() {
        return (TextResolver) app.framework.util.core.singleton.BaseSingleton.getInstance(TextResolver.class);
    }

    /**
     * Builds the provider once from GameConfig's current config; while provider stays null, every
     * decode overload returns "" instead of failing.
     */
    public TextResolver() {
        provider = TextProvider.of(GameConfig.getInstance()
                .getConfig());
    }

    public String decode(String key) {
        return provider == null ? "" : provider.getText(key);
    }

    public String decode(String key, String defaultText) {
        return provider == null ? "" : provider.resolve(key, defaultText);
    }

    public String decode(String key, boolean defaultValue) {
        return provider == null ? "" : provider.getText(key, defaultValue);
    }

}
