package sdk.common.base.base.runtime;

import android.app.Activity;
import android.content.Context;

import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.core.bridge.GameConfig;
import sdk.game.core.core.config.ConfigStore;

/** The age gate's settings from the configuration: tips, age rating, its text and page, orientation. */
public final class AppRuntimeHolder {

    private static final AppRuntimeHolder INSTANCE = new AppRuntimeHolder();

    private AppRuntimeHolder() {
    }

    public static AppRuntimeHolder getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return GameConfig.getInstance().getOrientation();
    }

    /** The current activity itself is kept by ActivityProvider from the lifecycle. */
    public void attach(Activity activity) {
    }

    /** The tips to show, comma-separated in the configuration. */
    public String[] getTips() {
        String tips = ConfigStore.getInstance().get("age_tips");
        return tips.isEmpty() ? new String[0] : tips.split(",");
    }

    /** The age rating 1..3 (8+, 12+, 16+); 0 shows none. */
    public int getFlag() {
        String flag = ConfigStore.getInstance().get("age_flag");
        return flag.isEmpty() ? 0 : Integer.parseInt(flag);
    }

    public String getAgeText() {
        return ConfigStore.getInstance().get("age_text");
    }

    public String getTipUrl(Context context, int flag) {
        return ConfigStore.getInstance().get("age_tip_url_" + flag);
    }

    public void openUrl(Context context, String url) {
        FeedAdLoader.getInstance().openUrl(url);
    }
}
