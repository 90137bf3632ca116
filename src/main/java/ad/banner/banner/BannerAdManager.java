/*
 * Loads banner ads through a mediation SDK, places each one in a bottom-anchored container view
 * and tracks its state in sparse arrays keyed by request id. scheduleShow posts loadBanner to the
 * main thread; loadBanner builds the container and config, starts the load and records the banner
 * and container; on success showBanner displays the first returned ad and forwards click, dismiss,
 * render-failure and show events to the AdRequest. When a banner shows, any pending request with
 * the same id is moved through cacheAd, which tears down every tracked banner. initialize should
 * run first so screenSide is set before sizing.
 */
package ad.banner.banner;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.mimo.mimo.banner.banner.StringDecoder;
import ad.mimo.mimo.banner.banner.TextDecoder;
import ad.platform.common.base.util.MainThreadPoster;
import ad.view.manager.model.AdRequest;
import ads.sdk.common.util.view.ViewUtils;
import ads.view.manager.AdListener;
import ads.view.manager.core.service.AnalyticsService;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;

/**
 * Manages banner ad lifecycle — loading, caching, and mapping ad requests
 * to their visible UI containers.
 */
public class BannerAdManager {

    /**
     * Banner SDK objects keyed by request id; an entry is added by loadBanner and dropped by
     * destroyAll or removeBanner.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    /**
     * Container views keyed by request id, added alongside the banner so both can be removed
     * together.
     */
    public SparseArray<FrameLayout> containers = new SparseArray<>();
    /**
     * Requests parked by cacheAd; onAdShow reads and then clears this map.
     */
    public SparseArray<AdRequest> pendingRequests = new SparseArray<>();
    /**
     * Delay handed to MainThreadPoster.post before loading; zero posts with no added wait.
     */
    public int showDelay = 0;
    /**
     * Shorter screen edge, used as the base for the banner view width.
     */
    public int screenSide;

    /**
     * The keys are not read and the result is always true. screenSide becomes the smaller of width
     * and height, so a 1080 by 2340 screen gives 1080 in either orientation.
     */
    public boolean initialize(String... keys) {
        AnalyticsService helper = AnalyticsService.getInstance(ActivityProvider.getInstance().getApplication());
        this.screenSide = helper.getWidth();
        int max = helper.getHeight();
        if (this.screenSide > max) this.screenSide = max;
        return true;
    }

    /**
     * Removes every tracked banner and detaches and forgets its container, emptying both maps;
     * pendingRequests is left untouched.
     */
    public void destroyAll() {
        // walk backwards so removing an entry does not skip the next one
        for (int i = banners.size() - 1; i >= 0; i--) {
            int adId = banners.keyAt(i);
            banners.remove(adId);
            FrameLayout frameLayout = containers.get(adId);
            if (frameLayout != null) {
                ViewUtils.removeView(frameLayout);
                containers.remove(adId);
            }
        }
    }

    public void cacheAd(AdRequest job) {
        // Runs even for a null job, so calling this always clears every banner and container
        // first.
        destroyAll();
        if (job == null) return;
        MMAdBanner banner = banners.get(job.getRequestId());
        if (banner != null) {
            banners.remove(job.getRequestId());
        }
        // Storing by request id replaces any earlier pending request with the same id.
        pendingRequests.put(job.getRequestId(), job);
        job.notifyClosed();
    }

    public void release(AdRequest job) { job.recycle(); }

    /**
     * Must run on the main thread because it creates views; scheduleShow takes care of that.
     */
    public void loadBanner(final AdRequest job, final AdListener renderer) {
        Activity activity = renderer.getActivity();
        // Without an activity no view can be built, so the request is failed and nothing is
        // recorded.
        if (activity == null) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 83));
            job.reportError(TextDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 144), "", "");
            return;
        }
        Logger2.debug(TextDecoder.decode(new byte[]{}, 69), TextDecoder.decode(new byte[]{}, 189));
        MMAdConfig adConfig = new MMAdConfig();
        FrameLayout bannerContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width and only as tall as its content, pinned to the bottom centre of the host.
        clp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer.setLayoutParams(clp);
        renderer.attach(bannerContainer, StringDecoder.decode(new byte[]{}, 239));
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        adConfig.viewWidth = AnalyticsService.measureWidth(activity, screenSide);
        // Keeps a 360 by 54 aspect ratio with integer division, so a width of 1080 gives a height
        // of 162.
        adConfig.viewHeight = adConfig.viewWidth * 54 / 360;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(activity);
        MMAdBanner banner = new MMAdBanner(activity, job.getPlacementId());
        banner.onCreate();
        banner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                String msg = StringDecoder.decode(new byte[]{}, 9) + mmAdError.errorCode + StringDecoder.decode(new byte[]{}, 132)
                        + mmAdError.externalErrorCode + TextDecoder.decode(new byte[]{}, 87) + mmAdError.errorMessage;
                Logger2.error(TextDecoder.decode(new byte[]{}, 193), msg);
                job.reportError(TextDecoder.decode(new byte[]{}, 238), "", "" + mmAdError.errorCode,
                        TextDecoder.decode(new byte[]{}, 254) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 195) + mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> mmBannerAd) {
                // The state is checked after markLoaded, so a request that does not end up in
                // LOADED is reported as an error instead of shown.
                job.markLoaded();
                if (job.getState() == AdRequest.LOADED) {
                    if (mmBannerAd != null && mmBannerAd.size() > 0) {
                        Logger2.debug(TextDecoder.decode(new byte[]{}, 237), TextDecoder.decode(new byte[]{}, 19));
                        // Only the first ad in the list is displayed; any others are ignored.
                        showBanner(job, mmBannerAd.get(0));
                    } else {
                        Logger2.error(TextDecoder.decode(new byte[]{}, 212), TextDecoder.decode(new byte[]{}, 55));
                        job.reportError(TextDecoder.decode(new byte[]{}, 16), TextDecoder.decode(new byte[]{}, 71), "", "");
                    }
                } else {
                    job.reportError(TextDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 159), "", "");
                }
            }
        });
        // Recorded after load returns, so the maps hold the entry even while the callbacks are
        // still outstanding.
        banners.put(job.getRequestId(), banner);
        containers.put(job.getRequestId(), bannerContainer);
    }

    public final void showBanner(final AdRequest job, MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                Logger2.debug(TextDecoder.decode(new byte[]{}, 65), TextDecoder.decode(new byte[]{}, 233));
                job.reportClick();
            }

            @Override
            public void onAdDismissed() {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 174), TextDecoder.decode(new byte[]{}, 153));
                job.notifyClosed();
            }

            @Override
            public void onAdRenderFail(int type, String message) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 61));
                // A render failure is reported with the SDK type code and message, then treated as
                // a close.
                job.reportError(StringDecoder.decode(new byte[]{}, 9), "", "" + type, message);
                job.notifyClosed();
            }

            @Override
            public void onAdShow() {
                job.markShown();
                // cacheAd re-puts the item under its existing key, so the map size stays the same
                // during this loop, but it also destroys all tracked banners, including this one.
                for (int i = 0; i < pendingRequests.size(); i++) {
                    int key = pendingRequests.keyAt(i);
                    AdRequest item = pendingRequests.get(key);
                    if (item.getRequestId() == job.getRequestId()) {
                        String notice = TextDecoder.decode(new byte[]{}, 250) + key;
                        Logger2.debug(TextDecoder.decode(new byte[]{}, 218), notice);
                        cacheAd(item);
                    }
                }
                // Every pending request is dropped once a banner shows, whether or not its id
                // matched.
                pendingRequests.clear();
                job.onShowFinished();
            }
        });
    }

    /**
     * Defers loading to the main thread after showDelay so the view work in loadBanner runs there.
     */
    public void scheduleShow(final AdRequest job, final AdListener renderer) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 189));
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(job, renderer);
            }
        }, showDelay);
    }

    /**
     * Drops the banner, detaches its container and discards any pending request for the same id.
     * Any exception is ignored, so a null request has no effect.
     */
    public void removeBanner(AdRequest req) {
        try {
            int adId = req.getRequestId();
            banners.remove(adId);
            FrameLayout frameLayout = containers.get(adId);
            if (frameLayout != null) {
                ViewUtils.removeView(frameLayout);
                containers.remove(adId);
            }
            pendingRequests.remove(adId);
        } catch (Exception e) { }
    }
}
