package ad.banner.core;

import ad.banner.banner.BannerAdManager;
import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import sdk.ads.base.core.provider.AdLoadRequest;

/** The banner loader under the router's names; a banner loads when it is shown. */
public class AdEntry extends BannerAdManager implements AdLoadRequest {

    @Override
    public boolean init(String... args) {
        return initialize(args);
    }

    @Override
    public void dispatch(AdRequest request, AdListener listener) {
        scheduleShow(request, listener);
    }

    @Override
    public void handleEvent(AdRequest request) {
        release(request);
    }

    @Override
    public void prepare(AdRequest request) {
        removeBanner(request);
    }

    @Override
    public void handleAd(AdRequest request) {
        cacheAd(request);
    }

    public void route(AdRequest request) {
        handleEvent(request);
    }
}
