package adsdk.lib.core.base;

import android.app.Activity;

import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;

/** An ad channel adapter of the mediation layer: set up in the game activity, it loads, opens and closes ads. */
public abstract class AdController {

    public abstract String getName();

    public boolean init(Activity activity) {
        AdConfigStore.getInstance().activity = activity;
        return true;
    }

    public void onPause() {
    }

    public void onDestroy() {
        AdConfigStore.getInstance().activity = null;
    }

    public abstract void loadAdSource(AdLoadRequest request);

    public abstract void loadAD(AdRequest record);

    public abstract void checkAD(AdRequest record);

    public abstract void openSplash(String splashAdId, String interactionAdId, String splashNativeId, String bottomAdId);

    public abstract void openAD(AdRequest record, AdListener listener);

    public abstract void closeAD(AdRequest record);

    public abstract void clearTimeOutAd(AdRequest record);
}
