package sdk.ads.base.core.provider;

import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;

/** A loader of one ad format, as the router calls it: set up, load, show, clear and close a request. */
public interface AdLoadRequest {

    boolean init(String... args);

    default boolean layout(String... args) {
        return init(args);
    }

    void dispatch(AdRequest request, AdListener listener);

    void handleEvent(AdRequest request);

    void prepare(AdRequest request);

    void handleAd(AdRequest request);
}
