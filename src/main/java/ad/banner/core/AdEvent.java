package ad.banner.core;

import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import sdk.ads.base.core.provider.AdLoadRequest;

/** The template ("msg") loader under the router's names. */
public class AdEvent extends ad.channel.banner.AdEvent implements AdLoadRequest {

    @Override
    public boolean init(String... args) {
        return isValid(args);
    }

    @Override
    public void dispatch(AdRequest request, AdListener listener) {
        onCardDestroyed(request, listener);
    }

    @Override
    public void handleEvent(AdRequest request) {
        postRemove(request);
    }

    @Override
    public void prepare(AdRequest request) {
        removeAd(request);
    }

    @Override
    public void handleAd(AdRequest request) {
        removeAdRequest(request);
    }
}
