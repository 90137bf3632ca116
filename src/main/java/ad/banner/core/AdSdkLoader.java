package ad.banner.core;

import ad.view.manager.model.AdRequest;
import ads.mediation.reward.AdLoadRequest;
import ads.view.manager.AdListener;

/** The reward video loader under the router's names. */
public class AdSdkLoader extends AdLoadRequest implements sdk.ads.base.core.provider.AdLoadRequest {

    @Override
    public boolean init(String... args) {
        return isSupported(args);
    }

    @Override
    public void dispatch(AdRequest request, AdListener listener) {
        show(request, listener);
    }

    @Override
    public void handleEvent(AdRequest request) {
        load(request);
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
