package app.ad.util.sdk;

import sdk.game.core.common.ads.AdViewHolder;
import sdk.game.core.common.ads.view.AdController;

/** Brings the ad on screen back when the game window has the focus again. */
public final class AdPresenter {

    private static final AdPresenter INSTANCE = new AdPresenter();

    private AdPresenter() {
    }

    public static AdPresenter getInstance() {
        return INSTANCE;
    }

    public void show() {
        AdController controller = AdViewHolder.adController;
        if (controller != null) {
            controller.relayout();
        }
    }
}
