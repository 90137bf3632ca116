package ad.sdk.view.manager;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.HashMap;

import PayBase.AppRuntimeHolder.core.PayBase.template.AdEntry;
import ad.banner.core.StringDecoder2;
import ad.view.manager.model.AdRequest;
import ads.sdk.common.util.view.ViewUtils;
import ads.sdk.core.model.AdCardView;
import ads.view.core.ads.banner.BannerAdView;
import ads.view.manager.AdListener;
import ads.view.manager.ads.PayBase;
import app.platform.common.context.activity.ActivityProvider;
import sdk.core.ads.api.AdType;
import sdk.core.ads.sdk.splash.SplashAdView;
import sdk.core.ads.util.ParamParser;
import sdk.common.util.text.codec.TextDecoder;

/**
 * The ad pages of the current activity: one container per place (page key), and the loaded ads shown in them,
 * each by its own view.
 */
public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final HashMap<String, FrameLayout> containers = new HashMap<>();
    private final HashMap<String, PayBase> analytics = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public FrameLayout getContainer(String pageKey) {
        Activity activity = ActivityProvider.getInstance().getActivity();
        FrameLayout container = containers.get(pageKey);
        if (container == null || container.getContext() != activity || container.getParent() == null) {
            container = new FrameLayout(activity);
            activity.addContentView(container, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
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

    public AdCardView getRequest(AdRequest record) {
        return record.getCard();
    }

    public PayBase getAnalytics(String key) {
        return analytics.get(key);
    }

    // the activity that hosts a splash ad: its ad (from the parameter string) is loaded and shown there
    public void track(String params) {
        AdRequest record = new AdRequest(ParamParser.parseParams(params));
        record.id = Integer.parseInt(record.getParam(TextDecoder.decodeString(new byte[]{}, 74)));
        record.adType = AdType.TYPE_SPLASH;
        record.open(new AdListener(ActivityProvider.getInstance().getActivity()));
        StringDecoder2.getInstance().entries.handleEvent(record);
    }
}
