package sdk.game.core.common.ads;

import sdk.game.core.common.ads.view.AdController;
import sdk.game.core.common.ads.view.SplashAdView;

/** The splash view and the ad controller on screen now, set by the ad layer while they show. */
public final class AdViewHolder {

    public static SplashAdView splashView;
    public static AdController adController;

    private AdViewHolder() {
    }
}
