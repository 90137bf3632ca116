package ad.banner.core;

import ad.banner.InterstitialAdManager;
import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import sdk.ads.base.core.provider.AdLoadRequest;

/** The full-screen interstitial loader under the router's names. */
public class AdLoader extends InterstitialAdManager implements AdLoadRequest {

    @Override
    public boolean init(String... args) {
        return initialize(args);
    }

    @Override
    public void dispatch(AdRequest request, AdListener listener) {
        showAd(request, listener);
    }

    @Override
    public void handleEvent(AdRequest request) {
        loadAd(request);
    }

    @Override
    public void prepare(AdRequest request) {
        destroyAd(request);
    }

    @Override
    public void handleAd(AdRequest request) {
        release(request);
    }
}
