package ad.banner;

import ads.view.manager.AdListener;
import ad.banner.core.StringDecoder2;
import ad.view.manager.model.AdRequest;
import ads.sdk.core.request.AdTracker;

public class AdEntryPoints {

    public void loadAd(AdRequest splash, AdListener loadListener) {
        StringDecoder2.getInstance().dispatch(splash, loadListener);
    }

    public void resolveSource(AdRequest splash) {
        StringDecoder2.getInstance().handleEvent(splash);
    }

    public void track(AdRequest splash) {
        if (splash != null) {
            splash.trackView();
            AdTracker.getInstance().record(splash.getStoredCount());
        }
    }

    public void release(AdRequest splash) {
        splash.clearState();
    }

    public void display(AdRequest splash) {
        StringDecoder2.getInstance().handleAd(splash);
    }

    /**
     * @param packageNames package names to check
     * @return always true
     */
    public boolean entries(String... packageNames) {
        return true;
    }
}
