package sdk.core.module.app.config;

import sdk.game.core.core.config.ConfigStore;

/** The real-name switches of the configuration; the game can close the start-up prompt by force. */
public final class RealNameConfig {

    private static final RealNameConfig INSTANCE = new RealNameConfig();

    private boolean forceClose;

    private RealNameConfig() {
    }

    public static RealNameConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the real-name login screen opens at start. */
    public boolean getConfigureStatus() {
        return Boolean.parseBoolean(ConfigStore.getInstance().get("realname_login"));
    }

    /** Whether the real-name prompt opens at start for a player not yet verified. */
    public boolean getSwitchEnableValue() {
        return !forceClose && Boolean.parseBoolean(ConfigStore.getInstance().get("realname_switch"));
    }

    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }
}
