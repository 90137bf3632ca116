package compliance.dialog.auth.config;

import sdk.game.core.core.config.ConfigStore;

/** Whether the configuration enables the auth dialog. */
public final class AuthDialogConfig {

    private AuthDialogConfig() {
    }

    public static boolean isEnabled() {
        return Boolean.parseBoolean(ConfigStore.getInstance().get("auth_dialog"));
    }
}
