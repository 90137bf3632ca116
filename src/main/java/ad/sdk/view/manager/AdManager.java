package ad.sdk.view.manager;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.HashMap;

import PayBase.AppRuntimeHolder.core.PayBase.template.AdEntry;
import ad.banner.AdEntryPoints;
import ad.banner.core.StringDecoder2;
import ad.view.manager.model.AdRequest;
import ads.sdk.common.util.view.ViewUtils;
import ads.sdk.core.model.AdCardView;
import ads.view.core.ads.banner.BannerAdView;
import ads.view.manager.AdListener;
import ads.view.manager.core.service.AnalyticsService;
import app.platform.common.context.activity.ActivityProvider;
import sdk.core.ads.api.AdType;
import sdk.core.ads.sdk.splash.SplashAdView;
import sdk.core.ads.util.ParamParser;
import sdk.common.util.text.codec.TextDecoder;
import sdk.game.core.core.config.ConfigStore;

/**
 * The game's ads: one request per ad position, loaded and shown through the router, and the ad pages of the
 * current activity: one container per position, with the loaded ads shown in them, each by its own view.
 */
public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final HashMap<String, FrameLayout> containers = new HashMap<>();
    private final HashMap<String, ads.view.manager.ads.PayBase> analytics = new HashMap<>();
    private final HashMap<String, AdRequest> positions = new HashMap<>();
    private app.config.remote.remote.template.StringDecoder2 config;
    public String nodeInfo = "";

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public FrameLayout getContainer(String pageKey) {
        Activity activity = ActivityProvider.getInstance().getActivity();
        FrameLayout container = containers.get(pageKey);
        if (container == null || container.getContext() != activity || container.getParent() == null) {
            container = new FrameLayout(activity);
            activity.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            containers.put(pageKey, container);
        }
        return container;
    }

    public void onDismissed(String pageKey) {
        ViewUtils.destroy(containers.remove(pageKey));
    }

    // a loaded ad: a template goes into its page, a native ad into the view its kind asks for
    public void show(AdRequest request, AdCardView card) {
        if (card.getGroup() != null) {
            card.attach(getContainer(request.getPageKey()));
            return;
        }
        Activity activity = ActivityProvider.getInstance().getActivity();
        if (request.adType == AdType.TYPE_SPLASH) {
            new SplashAdView(activity, card).onRender(card, "");
        } else if (request.adType == AdType.TYPE_NATIVE) {
            new AdEntry(activity, ActivityProvider.getInstance()).bindData(card, request.getPageKey());
        } else {
            new BannerAdView(activity, request).render(card);
        }
    }

    public AdCardView getCard(AdRequest record) {
        return record.getCard();
    }

    public ads.view.manager.ads.PayBase getAnalytics(String key) {
        return analytics.get(key);
    }

    // the activity that hosts a splash ad: its ad (from the parameter string) is loaded and shown there
    public void track(String params) {
        AdRequest record = new AdRequest(ParamParser.parseParams(params));
        record.id = Integer.parseInt(record.getParam(TextDecoder.decodeString(new byte[]{}, 74)));
        record.adType = AdType.TYPE_SPLASH;
        record.open(new AdListener(ActivityProvider.getInstance().getActivity()));
        StringDecoder2.getInstance().feedLoader.handleEvent(record);
    }

    // ---- the game's ad positions; the position id stands for the ad type and slot, which the ad configuration
    // would give
    public AdRequest request(String adId, AdType kind) {
        AdRequest request = positions.get(adId);
        if (request == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(AdRequest.TYPE, adId);
            params.put(AdRequest.SLOT, adId);
            params.put(AdRequest.APP_ID, ConfigStore.getInstance().get("ad_app_id"));
            request = new AdRequest(params);
            request.key = adId;
            positions.put(adId, request);
        }
        request.adType = kind;
        return request;
    }

    // loads and shows through the router, which picks the loader by the ad type
    public void open(String adId, Activity activity) {
        AdRequest request = request(adId, null);
        request.open(new AdListener(activity));
        StringDecoder2.getInstance().loadAd(request.getAppId());
        StringDecoder2.getInstance().handleEvent(request);
    }

    // a native ad drawn by the app at a place of the screen (width, height, left, bottom; height 0: square)
    public void openNative(String adId, AdType kind, Activity activity, int width, int height, int x, int bottom) {
        AdRequest request = request(adId, kind);
        int screenHeight = AnalyticsService.getService(activity).getScreenHeight();
        if (kind == AdType.TYPE_NATIVE) {
            request.putParam(PayBase.util.util.core.core.StringDecoder.decodeString(new byte[]{}, 99), "" + width);
            request.putParam(PayBase.util.util.core.core.StringDecoder.decodeString(new byte[]{}, 27), "" + x);
            request.putParam(PayBase.util.util.core.core.StringDecoder.decodeString(new byte[]{}, 194), "" + (screenHeight - bottom - width));
        } else {
            request.putParam(ads.manager.manager.core.core.TextDecoder.decode(new byte[]{}, 235), "" + width);
            request.putParam(ads.manager.manager.core.core.StringDecoder.decode(new byte[]{}, 62), "" + height);
            request.putParam(ads.manager.manager.core.core.TextDecoder.decode(new byte[]{}, 70), "" + x);
            request.putParam(ads.manager.manager.core.core.TextDecoder.decode(new byte[]{}, 136), "" + (screenHeight - bottom - height));
        }
        request.open(new AdListener(activity));
        StringDecoder2.getInstance().loadAd(request.getAppId());
        StringDecoder2.getInstance().feedLoader.handleEvent(request);
    }

    // a message ad: a template the network draws
    public void openMsg(String adId, Activity activity) {
        AdRequest request = request(adId, AdType.TYPE_MSG);
        request.open(new AdListener(activity));
        StringDecoder2.getInstance().loadAd(request.getAppId());
        StringDecoder2.getInstance().templateLoader.handleEvent(request);
    }

    public void close(String adId) {
        AdRequest request = positions.get(adId);
        if (request != null) {
            StringDecoder2.getInstance().handleAd(request);
            onDismissed(adId);
            request.closeAd();
        }
    }

    public boolean isReady(String adId) {
        AdRequest request = positions.get(adId);
        return request != null && request.getState() == AdRequest.LOADED;
    }

    public void exposure(String adId) {
        new AdEntryPoints().track(request(adId, null));
    }

    public void updateConfig() {
        config = app.config.remote.remote.template.StringDecoder2.load(ActivityProvider.getInstance().getApplication());
    }

    public boolean hasPosition(String adId) {
        if (config != null) {
            for (app.config.remote.remote.template.StringDecoder2.ActivityProvider provider : config.providers) {
                if (provider.findRecord(adId) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getBannerHeight(Activity activity) {
        return AnalyticsService.measureWidth(activity, StringDecoder2.getInstance().bannerLoader.screenSide) * 54 / 360;
    }
}
