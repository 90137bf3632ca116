/*
 * Loads and shows template banner ads from the MMAdTemplate SDK for AdRequest objects. showAd
 * inflates a container, and loadTemplateAd fetches one ad into it. On success the ad is wrapped in
 * an AdCardView and handed back through request.onAdReady. When that card reports onInternalReady,
 * bindCardView lays out the page container and calls showTemplate, which renders the ad and
 * forwards clicks, failures and dismissal to the request. The two SparseArrays keyed by request id
 * carry state between these steps: cards holds a loaded card until it is shown, and groups holds
 * the container that is being displayed.
 */
package ad.channel.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.hdxxx.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.lib.text.codec.decode.StringDecoder;
import ad.lib.text.codec.decode.TextDecoder;
import ad.sdk.view.card.AdViewWrapper;
import ad.sdk.view.manager.AdManager;
import ad.view.manager.model.AdRequest;
import ads.sdk.common.util.view.ViewUtils;
import ads.sdk.core.model.AdCardView;
import ads.view.core.ads.base.BaseAdView;
import ads.view.manager.AdListener;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.common.util.MainThread;

public class AdEvent {
    /**
     * Holds loaded cards by request id from onTemplateAdLoaded until showTemplate takes them out,
     * so each card is shown at most once from here.
     */
    public SparseArray<AdCardView> cards = new SparseArray<>();
    /**
     * Holds the container of each displayed request by request id, filled in onInternalReady and
     * cleared by removeViews or by the request's destroy listener.
     */
    public SparseArray<ViewGroup> groups = new SparseArray<>();
    /**
     * Refreshed from ActivityProvider on every showAd call, so it always refers to the activity
     * current at the latest show.
     */
    public Activity activity;
    // 最近一次已展示的请求 id
    public int shownRequestId = -2;

    /**
     * Drops both map entries for the request without destroying views, and any exception, such as
     * one from a null request, is swallowed.
     */
    public void removeAd(AdRequest request) {
        try {
            int id = request.getRequestId();
            cards.remove(id);
            groups.remove(id);
        } catch (Exception e) {
        }
    }

    public void removeAdRequest(AdRequest request) {
        removeViews(request);
    }

    /**
     * Destroys the stored container through ViewUtils before removing its map entry, because after
     * removal the view could no longer be found by id; a null request is only logged.
     */
    public final void removeViews(AdRequest request) {
        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 39), TextDecoder.decodeString(new byte[]{}, 114));
        if (request != null) {
            ViewUtils.destroy(groups.get(request.getRequestId()));
            groups.remove(request.getRequestId());
        }
    }

    /**
     * Runs showAd on the main thread, which matters because showAd inflates views.
     */
    public void postRemove(final AdRequest request) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                showAd(request);
            }
        });
    }

    /**
     * With no current activity nothing can be inflated, so the request is told the render failed
     * and no load is started.
     */
    public final void showAd(AdRequest request) {
        activity = ActivityProvider.getInstance().getActivity();
        if (activity == null) {
            Logger2.error(TextDecoder.decodeString(new byte[]{}, 104), StringDecoder.decodeString(new byte[]{}, 184));
            request.onRenderFailed(StringDecoder.decodeString(new byte[]{}, 227), TextDecoder.decodeString(new byte[]{}, 87), "", "");
            return;
        }
        String msg = StringDecoder.decodeString(new byte[]{}, 8) + request.getSlotId();
        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 113), msg);
        LayoutInflater factory = activity.getLayoutInflater();
        //加入模板管理的容器
        View layout = factory.inflate(R.layout.mi_template_msg, null, false);
        // The template SDK renders into this inner view of the inflated layout, not into the
        // layout root; the root itself is not attached anywhere here.
        ViewGroup group = (ViewGroup) layout.findViewById(R.id.qse);
        loadTemplateAd(activity, request, group);
    }

    public final void loadTemplateAd(Activity activity, final AdRequest request, final ViewGroup group) {
        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 52), TextDecoder.decodeString(new byte[]{}, 76));
        // The template object is created per request for its slot id, and onCreate is called
        // before load as part of its lifecycle.
        final MMAdTemplate ad = new MMAdTemplate(activity, request.getSlotId());
        ad.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        //配置广告图片的尺寸,单位为像素
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // Only one ad is requested, which is why the load callback uses only the first list
        // element.
        adConfig.adCount = 1;

        // A one-pixel padding on each side of the container, so with no padding of its own a
        // 1080-pixel-wide container leaves 1078 pixels for the template.
        int padding = 1;
        group.setPadding(padding, padding, padding, padding);
        adConfig.setTemplateContainer(group);
        ad.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // The SDK error code, external code and message are joined into one log line, and
                // the same fields are passed to onLoadFailed so the caller can tell the causes
                // apart.
                String msg = TextDecoder.decodeString(new byte[]{}, 175) + error.errorCode
                        + TextDecoder.decodeString(new byte[]{}, 135) + error.externalErrorCode
                        + StringDecoder.decodeString(new byte[]{}, 44) + error.errorMessage;
                Logger2.error(TextDecoder.decodeString(new byte[]{}, 196), msg);
                request.onLoadFailed(TextDecoder.decodeString(new byte[]{}, 151), "", String.valueOf(error.errorCode),
                        StringDecoder.decodeString(new byte[]{}, 174) + error.externalErrorCode + TextDecoder.decodeString(new byte[]{}, 144) + error.errorMessage);
                // A failed load leaves no container to keep, so any one stored for this request is
                // destroyed.
                removeViews(request);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> adList) {
                // onLoaded is reported before the list is checked, so an empty or null result
                // reaches the request as onLoaded followed by onLoadFailed.
                request.onLoaded();
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    Logger2.error(StringDecoder.decodeString(new byte[]{}, 229), StringDecoder.decodeString(new byte[]{}, 15));
                    request.onLoadFailed(TextDecoder.decodeString(new byte[]{}, 109), StringDecoder.decodeString(new byte[]{}, 125),
                            "", "");
                    return;
                }
                final MMTemplateAd nativeAd = adList.get(0);
                //将view对象包装实体广告对象
                final AdCardView cardView = new AdCardView(ActivityProvider.getInstance().getApplication(), request);
                // The logo bitmap is copied into a mutable RGB_565 bitmap before being set on the
                // card.
                cardView.setLogo(BitmapFactory.decodeResource(ActivityProvider.getInstance().getApplication().getResources(),
                        R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                cardView.setAd(nativeAd);
                cardView.setTitle(TextDecoder.decodeString(new byte[]{}, 217));
                cardView.setGroup(group);
                // The card has to be stored before onAdReady is called, because onInternalReady on
                // that card leads to showTemplate, which looks it up here by request id.
                cards.put(request.getRequestId(), cardView);
                // The destroy listener is registered before the request is told the ad is ready,
                // so releasing the request always frees the SDK ad.
                attachAd(request, nativeAd);
                bindCardView(request, cardView);
                request.onAdReady(cardView);

                String loadedMsg = TextDecoder.decodeString(new byte[]{}, 86) + request.getRequestId();
                Logger2.debug(TextDecoder.decodeString(new byte[]{}, 131), loadedMsg);
            }
        });
    }

    /**
     * Widens the page container to MATCH_PARENT on both axes, but only when the page key differs
     * from one fixed key and isLandscape is false.
     */
    public final void layoutRequest(AdRequest request) {
        String pageKey = request.getPageKey();
        if (!StringDecoder.decodeString(new byte[]{}, 228).equals(pageKey) && !isLandscape(request)) {
            //只针对竖屏方式加载，将容器铺满
            FrameLayout frameLayout = AdManager.getInstance().getContainer(pageKey);
            // The cast assumes the container sits in a FrameLayout, since the params it holds are
            // read as FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            frameLayout.setLayoutParams(params);
        }
    }

    /**
     * Landscape is true only when the page type contains a fixed token and the current activity is
     * in landscape; a portrait screen or any other page type yields false.
     */
    public final boolean isLandscape(AdRequest request) {
        String pageType = request.getPageType();
        int screenOrientation = ActivityProvider.getInstance().getActivity().getResources().getConfiguration().orientation;
        return pageType.contains(TextDecoder.decodeString(new byte[]{}, 249)) &&
                screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The group argument is not read here; the template renders into the container that
     * loadTemplateAd gave to the SDK config.
     */
    public final void showTemplate(final AdRequest request, ViewGroup group) {
        Logger2.debug(TextDecoder.decodeString(new byte[]{}, 42), StringDecoder.decodeString(new byte[]{}, 115));
        AdCardView cardView = cards.get(request.getRequestId());
        // Removing the card right after fetching it means a second showTemplate call for the same
        // request id would find no card.
        cards.remove(request.getRequestId());
        ((MMTemplateAd) cardView.getAd()).showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Logger2.debug(TextDecoder.decodeString(new byte[]{}, 64), StringDecoder.decodeString(new byte[]{}, 42));
            }

            @Override
            public void onAdRenderFailed() {
                Logger2.error(TextDecoder.decodeString(new byte[]{}, 139), StringDecoder.decodeString(new byte[]{}, 58));
                request.onRenderFailed(StringDecoder.decodeString(new byte[]{}, 179), StringDecoder.decodeString(new byte[]{}, 68), "", "");
            }

            @Override
            public void onAdShow() {
                Logger2.debug(StringDecoder.decodeString(new byte[]{}, 31), StringDecoder.decodeString(new byte[]{}, 24));
            }

            @Override
            public void onAdClicked() {
                Logger2.debug(TextDecoder.decodeString(new byte[]{}, 81), TextDecoder.decodeString(new byte[]{}, 234));
                request.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger2.debug(StringDecoder.decodeString(new byte[]{}, 209), TextDecoder.decodeString(new byte[]{}, 147));
                // Dismissal is handed to the main thread so that AdManager sees it before the
                // request is released and its destroy listener runs.
                MainThread.run(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().onDismissed(request.getAdKey());
                        request.release();
                    }
                });
            }

            @Override
            public void onError(MMAdError error) {
                String msg = StringDecoder.decodeString(new byte[]{}, 15) + error.errorCode
                        + StringDecoder.decodeString(new byte[]{}, 29) + error.externalErrorCode
                        + StringDecoder.decodeString(new byte[]{}, 170) + error.errorMessage;
                Logger2.error(StringDecoder.decodeString(new byte[]{}, 216), msg);
                // An interaction error is reported as a render failure with the same code and
                // message layout as a load error.
                request.onRenderFailed(TextDecoder.decodeString(new byte[]{}, 215), "", String.valueOf(error.errorCode),
                        TextDecoder.decodeString(new byte[]{}, 43) + error.externalErrorCode + StringDecoder.decodeString(new byte[]{}, 49) + error.errorMessage);
            }
        });
    }

    /**
     * Ties cleanup to the request, so whoever destroys the request also drops the stored container
     * and destroys the SDK ad.
     */
    public final void attachAd(final AdRequest request, final MMTemplateAd ad) {
        request.setDestroyListener(new AdRequest.DestroyListener() {
            @Override
            public void onDestroy() {
                if (request != null) {
                    groups.remove(request.getRequestId());
                }
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    /**
     * Listens for the card's ready signal, which can arrive more than once, and turns the first
     * one for a request into a display.
     */
    public final void bindCardView(final AdRequest request, final AdCardView cardView) {
        cardView.setListener(new BaseAdView.AdViewListener() {
            @Override
            public void onInternalReady(AdViewWrapper adView, List<View> views, FrameLayout.LayoutParams params) {
                Logger2.debug(TextDecoder.decodeString(new byte[]{}, 213), TextDecoder.decodeString(new byte[]{}, 196));
                // 同一请求只展示一次
                if (shownRequestId != request.getRequestId()) {
                    // The container is laid out before showTemplate runs, so the ad is rendered
                    // into its final size.
                    layoutRequest(request);
                    // Recording the id first makes repeated ready signals for this request do
                    // nothing; since it starts at -2, a request whose id is -2 would never be
                    // shown.
                    shownRequestId = request.getRequestId();
                    ViewGroup group = adView.getGroup();
                    groups.put(request.getRequestId(), group);
                    showTemplate(request, group);
                }
            }
        });
    }

    public boolean isValid(String... vals) {
        return true;
    }

    public void onCardDestroyed(AdRequest request, AdListener listener) {
    }
}
