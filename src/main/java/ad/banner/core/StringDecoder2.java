/*
 * Routes ad requests to one loader per ad format, and holds requests back until the shared ad SDK
 * reports ready. Callers reach it through a lazily built singleton. Before readiness, requests
 * bound for route wait in pendingRequest and requests bound for handleEvent wait in
 * queuedRequests. loadInternal starts SDK initialisation, and the loading flag stops a second init
 * while one is in flight. When init succeeds, the callback replays pendingRequest through route
 * first, then queuedRequests through handleEvent. dispatch, handleEvent and handleAd share one
 * mapping from request type to loader, matched by hash code and then by string equality.
 */
package ad.banner.core;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ad.util.text.codec.impl.StringDecoder;
import ad.util.text.codec.impl.TextDecoder;
import ad.banner.AdSdkManager;
import sdk.game.core.common.util.Logger2;
import ads.view.manager.AdListener;
import ad.view.manager.model.AdRequest;

public class StringDecoder2 {

    /**
     * Shared instance, created on the first getInstance call and returned unchanged afterward. It
     * is public and non-final, so any assignment to it replaces the manager that later getInstance
     * calls return.
     */
    public static StringDecoder2 instance;

    /**
     * One loader per format. dispatch, handleEvent and handleAd choose among all six. route uses
     * only bannerLoader and feedLoader. prepare reaches every one.
     */
    public FeedAdLoader feedLoader;
    public AdLoader interstitialLoader;
    public AdEvent templateLoader;
    public SplashAdView splashLoader;
    public AdEntry bannerLoader;
    public AdSdkLoader rewardLoader;

    /**
     * True while an SDK init started by loadInternal is in flight, so repeated calls before
     * readiness do not start another init. Only the success callback sets it back to false.
     */
    public boolean loading;

    // Requests that arrive before the SDK is ready, keyed by label, replayed once it is
    public Map<String, AdRequest> queuedRequests = new HashMap<>();

    // Requests to route once the SDK is ready, each with its own type
    public Map<AdRequest, String> pendingRequest = new LinkedHashMap<>();

    /**
     * Builds and starts each loader in turn. Four are started with init, while rewardLoader and
     * splashLoader are started with layout, so a new loader has to get whichever start call its
     * class expects.
     */
    public StringDecoder2() {

        interstitialLoader = new AdLoader();
        interstitialLoader.init();

        templateLoader = new AdEvent();
        templateLoader.init();

        feedLoader = new FeedAdLoader();
        feedLoader.init();

        bannerLoader = new AdEntry();
        bannerLoader.init();

        rewardLoader = new AdSdkLoader();
        rewardLoader.layout();

        splashLoader = new SplashAdView();
        splashLoader.layout();
    }

    /**
     * These static accessors let the anonymous init callback in loadInternal reach this manager's
     * maps and route method through StringDecoder2.this.
     */
    public static Map getQueuedRequests(StringDecoder2 manager) {
        return manager.queuedRequests;
    }

    public static void routeRequest(StringDecoder2 manager, AdRequest request, String type) {
        manager.route(request, type);
    }

    public static Map<AdRequest, String> getPendingRequest(StringDecoder2 manager) {
        return manager.pendingRequest;
    }

    /**
     * Creates the manager, and with it all six loaders, on the first call. Every later call
     * returns that same object.
     */
    public static StringDecoder2 getInstance() {
        if (instance == null) {
            instance = new StringDecoder2();
        }
        return instance;
    }

    /**
     * Starts SDK initialisation only when the SDK is not ready and no init is already running.
     * Otherwise it returns without effect and relies on the pending success callback to drain both
     * waiting maps.
     */
    public void loadInternal(String appId, final String type) {
        if (!AdSdkManager.getInstance().isReady()) {
            if (!loading) {
                loading = true;

                // 全局SDK层初始化
                AdSdkManager.getInstance()
                        .init(appId, new AdSdkManager.InitCallback() {
                            @Override
                            public void onSuccess() {
                                loading = false;
                                // Builds a debug message that ends with the number of queued
                                // requests about to be replayed.
                                String text = TextDecoder.decodeString(new byte[]{}, 158)
                                        + getQueuedRequests(StringDecoder2.this).size();

                                Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 91), text);

                                // Replays routed requests first, in the order they were stored,
                                // because pendingRequest is a LinkedHashMap.
                                if (getPendingRequest(StringDecoder2.this) != null) {
                                    StringDecoder2 manager = StringDecoder2.this;
                                    // Copies the entries and clears the map before routing, so the
                                    // loop walks a snapshot rather than the live map, and the map
                                    // is already empty while the routed calls run.
                                    ArrayList<Map.Entry<AdRequest, String>> pending = new ArrayList<>(getPendingRequest(manager).entrySet());
                                    getPendingRequest(manager).clear();
                                    for (Map.Entry<AdRequest, String> entry : pending) {
                                        routeRequest(manager, entry.getKey(), entry.getValue());
                                    }
                                }

                                // Queued requests go back through handleEvent. The copy is taken
                                // before clear, so if the SDK still reports not ready, handleEvent
                                // can put a request back into queuedRequests without breaking this
                                // loop. Replay order follows HashMap iteration, not arrival order.
                                if (getQueuedRequests(StringDecoder2.this) != null
                                        && getQueuedRequests(StringDecoder2.this).size() > 0) {
                                    ArrayList<AdRequest> queued = new ArrayList<AdRequest>(getQueuedRequests(StringDecoder2.this).values());
                                    getQueuedRequests(StringDecoder2.this).clear();
                                    for (AdRequest request : queued) {
                                        StringDecoder2.this.handleEvent(request);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Routes at once when the SDK is ready. Otherwise it stores the request and its type in
     * pendingRequest and asks loadInternal to start init with the request's app id, so the success
     * callback routes the request later.
     */
    public void loadWithCallback(AdRequest request, String type) {
        if (!AdSdkManager.getInstance().isReady()) {
            this.pendingRequest.put(request, type);

            loadInternal(request.getAppId(), type);
        } else {
            route(request, type);
        }
    }

    /**
     * Wraps the four arguments plus two fixed entries into a new AdRequest and routes it. appKey
     * is both a map value and the type handed to route, so it decides between bannerLoader and
     * feedLoader.
     */
    public void reportEvent(String adType, String appId, String adUnitId, String appKey) {
        HashMap<String, String> map = new HashMap<>();

        map.put(TextDecoder.decodeString(new byte[]{}, 126), adType);
        map.put(TextDecoder.decodeString(new byte[]{}, 15), appId);
        map.put(StringDecoder.decodeString(new byte[]{}, 34), adUnitId);
        map.put(TextDecoder.decodeString(new byte[]{}, 173), appKey);
        map.put(TextDecoder.decodeString(new byte[]{}, 138), StringDecoder.decodeString(new byte[]{}, 165));
        map.put(TextDecoder.decodeString(new byte[]{}, 230), TextDecoder.decodeString(new byte[]{}, 108));

        AdRequest request = new AdRequest(map);

        if (!AdSdkManager.getInstance().isReady()) {
            // Uses the same deferral as loadWithCallback, except that init gets appId straight
            // from the arguments.
            this.pendingRequest.put(request, appKey);
            loadInternal(appId, appKey);

            return;
        }

        route(request, appKey);
    }

    /**
     * Hands a request and its listener to the loader for the request's type. Unlike handleEvent,
     * it makes no readiness check of its own and never queues.
     */
    public void dispatch(AdRequest request, AdListener listener) {
        String adTypeString = request.getType();

        String strData;

        // Pick the loader for this ad type
        int index = 6;
        // Switches on hashCode and confirms with equals, so a different string that shares a hash
        // code falls to -1 and reaches no loader. index starts at 6 because the 108417 branch
        // leaves it untouched on a match, which sends that type to feedLoader. A null type throws
        // NullPointerException here.
        switch (adTypeString.hashCode()) {
            case -2143881299:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 27))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 69))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1643404568:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 219))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -1396342996:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 101))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case -985760068:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 172))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -895866265:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 255))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            // On a match index keeps its initial 6.
            case 108417:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 182))) {
                    index = -1;
                }
                break;
            case 112202875:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 32))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 115328330:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 235))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 433879839:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 40))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            default:
                index = -1;
                break;
        }

        // Indices 0, 1, 2 and 6 share feedLoader. Indices 4 and 9 both reach splashLoader after a
        // debug log of type, label and id. At -1 no loader is called and the request is dropped
        // without any log.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                feedLoader.dispatch(request, listener);
                break;

            case 3:
                interstitialLoader.dispatch(request, listener);
                break;

            case 4:
                strData = StringDecoder.decodeString(new byte[]{}, 44) + adTypeString + TextDecoder.decodeString(new byte[]{}, 148)
                        + request.getLabel()
                        + StringDecoder.decodeString(new byte[]{}, 240)
                        + request.getId();

                Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 124), strData);

                splashLoader.dispatch(request, listener);
                break;

            case 5:
                bannerLoader.dispatch(request, listener);
                break;

            case 7:
                strData = StringDecoder.decodeString(new byte[]{}, 50) + adTypeString + TextDecoder.decodeString(new byte[]{}, 36)
                        + request.getLabel()
                        + StringDecoder.decodeString(new byte[]{}, 177)
                        + request.getId();

                Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 187), strData);

                rewardLoader.dispatch(request, listener);
                break;

            case 8:
                templateLoader.dispatch(request, listener);
                break;

            case 9:
                strData = TextDecoder.decodeString(new byte[]{}, 134) + adTypeString + StringDecoder.decodeString(new byte[]{}, 55)
                        + request.getLabel()
                        + StringDecoder.decodeString(new byte[]{}, 136)
                        + request.getId();

                Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 19), strData);

                splashLoader.dispatch(request, listener);
                break;

            default:
                break;
        }
    }

    /**
     * Sends a request to its loader's handleEvent once the SDK is ready. Before that, it files the
     * request in queuedRequests under its label for loadInternal's success callback to replay. It
     * does not start init itself.
     */
    public void handleEvent(AdRequest request) {
        String adType = request.getType();

        if (!AdSdkManager.getInstance().isReady()) {
            // The key is the label turned into a string, so a later request with the same label
            // replaces the earlier one and only the last is replayed.
            queuedRequests.put("" + request.getLabel(), request);

            return;
        }

        String strData = StringDecoder.decodeString(new byte[]{}, 222) + adType + TextDecoder.decodeString(new byte[]{}, 71)
                + request.getLabel()
                + TextDecoder.decodeString(new byte[]{}, 22)
                + queuedRequests.size();

        Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 189), strData);

        // Pick the loader for this ad type
        int index = -1;
        // Uses the same type-to-loader mapping as dispatch. Here index starts at -1 and each
        // branch sets it only on an equals match, so no type depends on the initial value.
        switch (adType.hashCode()) {
            case -2143881299:
                if (adType.equals(TextDecoder.decodeString(new byte[]{}, 231))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (adType.equals(StringDecoder.decodeString(new byte[]{}, 240))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (adType.equals(TextDecoder.decodeString(new byte[]{}, 181))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (adType.equals(StringDecoder.decodeString(new byte[]{}, 131))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (adType.equals(StringDecoder.decodeString(new byte[]{}, 27))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (adType.equals(TextDecoder.decodeString(new byte[]{}, 64))) {
                    index = 5;
                }
                break;
            case 108417:
                if (adType.equals(TextDecoder.decodeString(new byte[]{}, 146))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (adType.equals(TextDecoder.decodeString(new byte[]{}, 93))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (adType.equals(StringDecoder.decodeString(new byte[]{}, 191))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (adType.equals(StringDecoder.decodeString(new byte[]{}, 6))) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        // Feed-type indices share feedLoader, and indices 4 and 9 both end at splashLoader, each
        // after its own debug log.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                feedLoader.handleEvent(request);
                break;

            case 3:
                interstitialLoader.handleEvent(request);
                break;

            case 4:
                strData = TextDecoder.decodeString(new byte[]{}, 29) + adType + StringDecoder.decodeString(new byte[]{}, 166)
                        + request.getLabel()
                        + StringDecoder.decodeString(new byte[]{}, 133)
                        + request.getId();

                Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 22), strData);

                splashLoader.handleEvent(request);
                break;

            case 5:
                bannerLoader.handleEvent(request);
                break;

            case 7:
                strData = StringDecoder.decodeString(new byte[]{}, 18) + adType + StringDecoder.decodeString(new byte[]{}, 108)
                        + request.getLabel()
                        + TextDecoder.decodeString(new byte[]{}, 108)
                        + request.getId();

                Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 135), strData);

                rewardLoader.handleEvent(request);
                break;

            case 8:
                templateLoader.handleEvent(request);
                break;

            case 9:
                strData = StringDecoder.decodeString(new byte[]{}, 94) + adType + TextDecoder.decodeString(new byte[]{}, 112)
                        + request.getLabel()
                        + TextDecoder.decodeString(new byte[]{}, 59)
                        + request.getId();

                Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 91), strData);

                splashLoader.handleEvent(request);
                break;

            default:
                break;
        }
    }

    /**
     * Passes the same request to the prepare method of all six loaders in a fixed order, whatever
     * the request's type.
     */
    public void prepare(AdRequest request) {
        interstitialLoader.prepare(request);

        templateLoader.prepare(request);

        feedLoader.prepare(request);

        bannerLoader.prepare(request);

        rewardLoader.prepare(request);

        splashLoader.prepare(request);
    }

    /**
     * Reads only the first app id, so a call with no arguments throws
     * ArrayIndexOutOfBoundsException. It returns true whether or not init was started, including
     * when the SDK is already ready.
     */
    public boolean loadAd(String... appIds) {
        loadInternal(appIds[0], null);

        return true;
    }

    /**
     * Picks bannerLoader only when type matches the constant. TextUtils.equals accepts null on
     * either side, and every value that does not match goes to feedLoader.
     */
    public final void route(AdRequest request, String type) {
        if (TextUtils.equals(type, TextDecoder.decodeString(new byte[]{}, 0))) {
            bannerLoader.route(request);
        } else {
            feedLoader.route(request);
        }
    }

    /**
     * Logs the type, then forwards to the loader's handleAd using the same mapping as dispatch,
     * with no readiness check. index starts at 5 because the -895866265 branch leaves it unchanged
     * on a match, which sends that type to bannerLoader.
     */
    public void handleAd(AdRequest request) {
        String adTypeString = request.getType();

        String strData = StringDecoder.decodeString(new byte[]{}, 232) + adTypeString;

        // Pick the loader for this ad type
        int index = 5;
        Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 251), strData);

        switch (adTypeString.hashCode()) {
            case -2143881299:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 87))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 32))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1643404568:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 206))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -1396342996:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 50))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case -985760068:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 43))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -895866265:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 6))) {
                    // On a match index keeps its initial 5.
                    index = -1;
                }
                break;
            case 108417:
                if (!adTypeString.equals(TextDecoder.decodeString(new byte[]{}, 126))) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case 112202875:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 94))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 115328330:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 211))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 433879839:
                if (!adTypeString.equals(StringDecoder.decodeString(new byte[]{}, 190))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            default:
                index = -1;
                break;
        }

        // Indices 4 and 9 both reach splashLoader here, without the extra debug log that dispatch
        // and handleEvent write for them.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                feedLoader.handleAd(request);
                break;

            case 3:
                interstitialLoader.handleAd(request);
                break;

            case 4:
                splashLoader.handleAd(request);
                break;

            case 5:
                bannerLoader.handleAd(request);
                break;

            case 7:
                rewardLoader.handleAd(request);
                break;

            case 8:
                templateLoader.handleAd(request);
                break;

            case 9:
                splashLoader.handleAd(request);
                break;

            default:
                break;
        }
    }

    /**
     * Takes the activity and ignores it, so no loader hears about activity changes through this
     * method.
     */
    public void onActivity(Activity activity) {
    }
}
