package ad.banner;

import ads.view.manager.AdListener;
import ad.sdk.core.base.AdOpenRecord;
import ad.sdk.core.base.AdTracker;

public class AdEntryPoints {

    public void loadAd(AdOpenRecord splash, AdListener loadListener) {
        AdOpenRecord.decodeString().getTemplateType(splash, loadListener);
    }

    public void resolveSource(AdOpenRecord splash) {
        AdOpenRecord.decodeString().loadRemoteIdentifier(splash);
    }

    public void track(AdOpenRecord splash) {
        if (splash != null) {
            splash.trackView();
            AdTracker.getInstance().record(splash.getStoredCount());
        }
    }

    public void release(AdOpenRecord splash) {
        splash.clearState();
    }

    public void display(AdOpenRecord splash) {
        AdOpenRecord.decodeString().entries(splash);
    }

    /**
     * @param packageNames package names to check
     * @return always true
     */
    public boolean entries(String... packageNames) {
        return true;
    }
}
