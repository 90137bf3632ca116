package sdk.core.base.base.config;

import android.app.Activity;

import sdk.game.core.core.bridge.GameConfig;

/** The SDK's screen settings for its own activities. */
public final class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return GameConfig.getInstance().getOrientation();
    }

    // The activity on top is already kept by the app's ActivityProvider from the lifecycle
    public void register(Activity activity) {
    }
}
