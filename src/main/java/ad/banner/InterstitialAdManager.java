/*
 * Loads and shows full-screen interstitial ads through the mediation SDK, keyed by each request's
 * ad id. loadAd builds a config sized for the current orientation, and on success stores the
 * loaded ad in adCache and notifies the request. showAd later looks up that entry, attaches an
 * interaction listener and shows the ad half a second later on the main thread, so a successful
 * loadAd must come first. The adShown flag is shared between showAd and the close callback.
 * Entries leave the cache on close, render failure, destroyAd or release, and each of those paths
 * also calls onDestroy on the ad it finds.
 */
package ad.banner;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.common.common.base.base.StringDecoder;
import ad.common.common.base.base.StringDecoder2;
import ad.platform.common.base.util.MainThreadPoster;
import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import app.ad.sdk.sdk.util.AdSettings;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;

public class InterstitialAdManager {

    /**
     * Reset to false whenever showAd finds a cached ad and set to true in onAdShown; there is one
     * flag per manager, so ads shown at the same time share it.
     */
    public boolean adShown;
    /**
     * Maps ad id to loaded ad. Entries are added only in the load-success callback, and a second
     * load for the same id replaces the entry without calling onDestroy on the earlier ad.
     */
    public SparseArray<MMFullScreenInterstitialAd> adCache = new SparseArray<>();

    public static boolean isAdShown(InterstitialAdManager manager) {
        return manager.adShown;
    }

    /**
     * Returns the value it has just stored, so a caller can assign and test in one expression.
     */
    public static boolean setAdShown(InterstitialAdManager manager, boolean shown) {
        manager.adShown = shown;
        return shown;
    }

    public static SparseArray getAdCache(InterstitialAdManager manager) {
        return manager.adCache;
    }

    /**
     * If nothing is cached for the id, get returns null and ad.onDestroy throws a
     * NullPointerException that the catch absorbs; a null request ends in the same catch. The
     * entry is removed before onDestroy, so the cache is cleared even if onDestroy throws.
     */
    public void destroyAd(AdRequest request) {
        try {
            int id = request.getAdId();
            MMFullScreenInterstitialAd ad = adCache.get(id);
            adCache.remove(id);
            ad.onDestroy();
        } catch (Exception ignored) {
            // nothing cached for this request
        }
    }

    /**
     * Unlike destroyAd, this checks for null explicitly, so a null request does nothing. It also
     * cancels any pending load and removes the request's runnable from the main-thread queue.
     */
    public void release(AdRequest request) {
        if (request != null) {
            request.cancelLoad();
            MMFullScreenInterstitialAd entry = adCache.get(request.getAdId());
            adCache.remove(request.getAdId());
            if (entry != null) entry.onDestroy();
            MainThreadPoster.removeCallbacks(request.getRunnable());
        }
    }

    /**
     * Three outcomes: no activity on the listener reports an error, no cached ad for the id
     * reports a different error, and otherwise the cached ad is shown.
     */
    public void showAd(final AdRequest request, final AdListener listener) {
        String logMessage = StringDecoder2.decodeString(new byte[] {}, 123) + request.getAdId();
        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 38), logMessage);
        MMFullScreenInterstitialAd cachedAd = this.adCache.get(request.getAdId());
        if (listener.getActivity() == null) {
            String tag = StringDecoder.decodeString(new byte[] {}, 132);
            Logger2.debug(tag, StringDecoder2.decodeString(new byte[] {}, 112));
            String errorType = StringDecoder2.decodeString(new byte[] {}, 54);
            String errorInfo = StringDecoder2.decodeString(new byte[] {}, 233);
            request.reportError(errorType, errorInfo, "", "");
        } else if (cachedAd != null && listener.getActivity() != null) {
            // Cleared before each show, so a close is treated as a shown close only when onAdShown
            // arrives during this show.
            adShown = false;
            cachedAd.setInteractionListener(
                new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        String msg = StringDecoder2.decodeString(new byte[] {}, 14) + request.getAdId();
                        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 44), msg);
                        adShown = true;
                        request.onShown();
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 253),
                                StringDecoder.decodeString(new byte[] {}, 8));
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 51),
                                StringDecoder.decodeString(new byte[] {}, 29));
                        request.onClicked();
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 116),
                                StringDecoder.decodeString(new byte[] {}, 235));
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        Logger2.debug(StringDecoder2.decodeString(new byte[] {}, 129),
                                StringDecoder.decodeString(new byte[] {}, 95));
                        // Guarded by adShown, so an ad closed before it was reported as shown does
                        // not trigger onAdClosedShown.
                        if (adShown) request.onAdClosedShown();
                        request.cancelLoad();
                        // With the entry gone, the next showAd for this id takes the no-ad branch
                        // until loadAd succeeds again.
                        adCache.remove(request.getAdId());
                        ad.onDestroy();
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String err) {
                        String failMsg = StringDecoder2.decodeString(new byte[] {}, 156) + code
                                + StringDecoder.decodeString(new byte[] {}, 194) + err;
                        Logger2.debug(StringDecoder2.decodeString(new byte[] {}, 85), failMsg);
                        // This path removes and destroys the ad like onAdClosed, but it does not
                        // call cancelLoad.
                        request.reportError(StringDecoder2.decodeString(new byte[] {}, 6), "", code + "", err);
                        adCache.remove(request.getAdId());
                        ad.onDestroy();
                    }
                });
            // The activity is read again when the runnable fires 500 ms later, so it may differ
            // from the one checked above.
            MainThreadPoster.postDelayed(() -> cachedAd.showAd(listener.getActivity()), 500L);
        } else {
            String tag = StringDecoder.decodeString(new byte[] {}, 161);
            Logger2.debug(tag, StringDecoder.decodeString(new byte[] {}, 90));
            String errorType = StringDecoder2.decodeString(new byte[] {}, 244);
            String errorInfo = StringDecoder.decodeString(new byte[] {}, 195);
            request.reportError(errorType, errorInfo, "", "");
        }
    }

    public void loadAd(final AdRequest request) {
        String logMessage = StringDecoder.decodeString(new byte[] {}, 69) + request.getAdId();
        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 251), logMessage);
        // The current activity is required for setInsertActivity; without one, no SDK object is
        // created and only an error is reported.
        Activity activity = ActivityProvider.getInstance().getActivity();
        if (activity != null) {
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.setInsertActivity(activity);
            // an orientation flag of 0 selects the landscape layout
            boolean isLandscape = AdSettings.getInstance().getOrientation() != 0 ? false : true;
            if (isLandscape) {
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                adConfig.imageHeight = 1080;
                adConfig.imageWidth = 1920;
                adConfig.viewWidth = 1920;
                adConfig.viewHeight = 1080;
            } else {
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
            }
            // A new SDK object is built on the application context for every load, and onCreate
            // runs on it before load.
            MMAdFullScreenInterstitial mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(ActivityProvider.getInstance().getApplication(), request.getSlotId());
            mmAdFullScreenInterstitial.onCreate();
            mmAdFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    String msg = StringDecoder.decodeString(new byte[] {}, 33) + request.getAdId();
                    Logger2.debug(StringDecoder2.decodeString(new byte[] {}, 194), msg);
                    // The ad is cached before onAdReady and notifyLoaded, so a showAd triggered
                    // from those callbacks already finds it.
                    adCache.put(request.getAdId(), ad);
                    request.onAdReady();
                    request.notifyLoaded();
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    String errMsg = StringDecoder.decodeString(new byte[] {}, 184) + error.errorCode
                            + StringDecoder2.decodeString(new byte[] {}, 97) + error.toString()
                            + StringDecoder2.decodeString(new byte[] {}, 78) + error.errorMessage;
                    Logger2.debug(StringDecoder2.decodeString(new byte[] {}, 172), errMsg);
                    // The numeric code passed to reportLoadError is errorCode, while the message
                    // text carries externalErrorCode.
                    String errCodeStr = error.errorCode + "";
                    String fullMsg = StringDecoder.decodeString(new byte[] {}, 25) + error.externalErrorCode
                            + StringDecoder.decodeString(new byte[] {}, 123) + error.errorMessage;
                    request.reportLoadError(StringDecoder.decodeString(new byte[] {}, 5), "", errCodeStr, fullMsg);
                }
            });
        } else {
            String tag = StringDecoder2.decodeString(new byte[] {}, 95);
            Logger2.error(tag, StringDecoder.decodeString(new byte[] {}, 103));
            String errorType = StringDecoder.decodeString(new byte[] {}, 190);
            String errorInfo = StringDecoder.decodeString(new byte[] {}, 237);
            request.reportError(errorType, errorInfo, "", "");
        }
    }

    /**
     * Ignores its arguments and returns true.
     */
    public boolean initialize(String... args) {
        return true;
    }
}
