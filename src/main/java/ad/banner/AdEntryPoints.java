/*
 * Forwards ad requests to the StringDecoder2 singleton to load, resolve and display them, records
 * view counts through the AdTracker singleton, and clears a request's state on release.
 */
package ad.banner;

import ads.view.manager.AdListener;
import ad.banner.core.StringDecoder2;
import ad.view.manager.model.AdRequest;
import ads.sdk.core.request.AdTracker;

public class AdEntryPoints {

    public void loadAd(AdRequest request, AdListener loadListener) {
        StringDecoder2.getInstance().dispatch(request, loadListener);
    }

    public void resolveSource(AdRequest request) {
        StringDecoder2.getInstance().handleEvent(request);
    }

    public void track(AdRequest request) {
        // A null request is skipped, so nothing is tracked or recorded for it.
        if (request != null) {
            request.trackView();
            AdTracker.getInstance().record(request.getViewCount());
        }
    }

    public void release(AdRequest request) {
        request.clearState();
    }

    public void display(AdRequest request) {
        StringDecoder2.getInstance().handleAd(request);
    }

    /**
     * @param packageNames package names to check
     * @return always true
     */
    public boolean entries(String... packageNames) {
        // The package names are never read, so the result is the same for any input, including
        // none.
        return true;
    }
}
