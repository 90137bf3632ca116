package ad.banner.core;

import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import sdk.ads.base.core.provider.AdLoadRequest;

/** The native (feed) loader under the router's names. */
public class FeedAdLoader extends ads.mediation.feed.FeedAdLoader implements AdLoadRequest {

    @Override
    public boolean init(String... args) {
        return initialize(args);
    }

    @Override
    public void dispatch(AdRequest request, AdListener listener) {
        onDetach(request, listener);
    }

    @Override
    public void handleEvent(AdRequest request) {
        load(request);
    }

    @Override
    public void prepare(AdRequest request) {
        removeAd(request);
    }

    @Override
    public void handleAd(AdRequest request) {
        onFailure(request);
    }

    public void route(AdRequest request) {
        onSuccess(request);
    }
}
