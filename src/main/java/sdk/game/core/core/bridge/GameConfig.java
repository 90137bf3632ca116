package sdk.game.core.core.bridge;

import android.content.pm.ActivityInfo;

import sdk.game.core.core.config.ConfigStore;

/** The game's start-up settings, read from the configuration. */
public final class GameConfig {

    private static final GameConfig INSTANCE = new GameConfig();

    private GameConfig() {
    }

    public static GameConfig getInstance() {
        return INSTANCE;
    }

    public ConfigStore getConfig() {
        return ConfigStore.getInstance();
    }

    public int getOrientation() {
        String value = ConfigStore.getInstance().get("orientation");
        return value.isEmpty() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : Integer.parseInt(value);
    }

    public boolean isUpdateRequired() {
        return Boolean.parseBoolean(ConfigStore.getInstance().get("update_required"));
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(ConfigStore.getInstance().get("force_update"));
    }
}
