package sdk.game.core.common.ads.view;

/** A splash ad on screen; the game activity closes it when the configuration changes. */
public interface SplashAdView {

    void onBackPressed();
}
