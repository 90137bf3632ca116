package ad.view.manager.model;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import ad.banner.core.StringDecoder2;
import ad.platform.common.base.util.MainThreadPoster;
import ad.sdk.view.manager.AdManager;
import ad.util.text.codec.impl.StringDecoder;
import ad.util.text.codec.impl.TextDecoder;
import ads.sdk.core.model.AdCardView;
import ads.view.manager.AdListener;
import app.platform.common.context.activity.ActivityProvider;
import sdk.core.ads.api.AdType;
import sdk.core.ads.api.FeedAdLoader;
import sdk.game.bridge.AdEvent;
import sdk.game.core.common.util.Logger2;

/**
 * One ad request (the "open record"): which slot of which type, its parameters and its state. The loaders
 * report on it; it passes each outcome on to the ad listener and to the game (an AdCardView event, or the
 * AdEvent of a message or splash ad).
 */
public class AdRequest {

    public interface DestroyListener {
        void onDestroy();
    }

    public interface ClickListener {
        void onClicked();
    }

    public enum Event {
        IMAGE_EMPTY
    }

    // keys of the request map, as the router fills it
    public static final String TYPE = TextDecoder.decodeString(new byte[]{}, 126);
    public static final String APP_ID = TextDecoder.decodeString(new byte[]{}, 15);
    public static final String SLOT = StringDecoder.decodeString(new byte[]{}, 34);

    public static final int LOADED = 1;
    public static final int EVENT_SHOW = 1;
    public static final int EVENT_CLOSE = 2;
    private static final int CLICK = 0;
    private static final int RESULT = 3;
    private static int lastId;

    private final HashMap<String, String> params;
    public int id = ++lastId;
    private final Runnable showTask = this::show;
    public String key = "";
    public AdType adType;
    private AdListener listener;
    private AdCardView card;
    private DestroyListener destroyListener;
    private ClickListener clickListener;
    private int state;
    private int views;
    private boolean opening;
    private boolean done;

    public AdRequest(HashMap<String, String> params) {
        this.params = params;
    }

    // ---- what the request is
    public int getId() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    public int getPosition() {
        return id;
    }

    public int getListenerId() {
        return listener == null ? -1 : id;
    }

    public int getViewCount() {
        return views;
    }

    public String getType() {
        return getParam(TYPE);
    }

    public String getTag() {
        return getType();
    }

    public String getPageType() {
        return getType();
    }

    public String getTemplateName() {
        return getType();
    }

    public String getAppId() {
        return getParam(APP_ID);
    }

    public String getSlotId() {
        return getParam(SLOT);
    }

    public String getPlacementId() {
        return getSlotId();
    }

    // the game's ad position
    public String getKey() {
        return key;
    }

    public String getLabel() {
        return key;
    }

    public String getPageKey() {
        return key;
    }

    public String getAdKey() {
        return key;
    }

    public String getSessionId() {
        return String.valueOf(id);
    }

    public String getProvider() {
        return StringDecoder2.class.getName();
    }

    public String getSource() {
        return getProvider();
    }

    // set by the ad configuration, which this project does not hold
    public String getTemplateType() {
        return "";
    }

    public String getTemplateStyle() {
        return "";
    }

    public String getLayoutMode() {
        return "";
    }

    public int getTemplateId() {
        return 0;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getParam(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public void putParam(String name, String value) {
        params.put(name, value);
    }

    public void putExtra(String name, String value) {
        params.put(name, value);
    }

    public int getState() {
        return state;
    }

    public AdCardView getCard() {
        return card;
    }

    public Runnable getRunnable() {
        return showTask;
    }

    public void setDestroyListener(DestroyListener listener) {
        destroyListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    // ---- open: show now when loaded, else as soon as it is
    public void open(AdListener adListener) {
        listener = adListener;
        done = false;
        opening = state != LOADED;
        if (!opening) {
            MainThreadPoster.post(showTask, 0);
        }
    }

    private void show() {
        if (card != null) {
            AdManager.getInstance().show(this, card);
        } else {
            StringDecoder2.getInstance().dispatch(this, listener);
        }
    }

    private void ready(AdCardView loaded) {
        if (loaded != null) {
            card = loaded;
        }
        state = LOADED;
        if (FeedAdLoader.getInstance().listener != null) {
            FeedAdLoader.getInstance().listener.onLoaded(this);
        }
        if (opening) {
            opening = false;
            MainThreadPoster.post(showTask, 0);
        }
    }

    public void onAdReady() {
        ready(null);
    }

    public void notifyLoaded() {
        ready(null);
    }

    public void markReady() {
        ready(null);
    }

    public void recycle() {
        ready(null);
    }

    public void onAdReady(AdCardView loaded) {
        ready(loaded);
    }

    public void addCard(AdCardView loaded) {
        ready(loaded);
    }

    public void onLoaded() {
        state = LOADED;
    }

    public void markLoaded() {
        state = LOADED;
    }

    public void cancelLoad() {
        opening = false;
        state = 0;
    }

    // ---- shown
    public void onShown() {
        shown();
    }

    public void markShown() {
        shown();
    }

    public void onShow() {
        shown();
    }

    public void onShowFinished() {
        shown();
    }

    public void trackView() {
        views++;
    }

    private void shown() {
        views++;
        if (FeedAdLoader.getInstance().listener != null) {
            FeedAdLoader.getInstance().listener.onEvent(this, EVENT_SHOW);
        }
        if (adType == AdType.TYPE_SPLASH) {
            EventBus.getDefault().post(new AdEvent(20, false, key));
        }
    }

    // ---- clicked
    public void onClicked() {
        clicked();
    }

    public void onClick() {
        clicked();
    }

    public void reportClick() {
        clicked();
    }

    private void clicked() {
        if (FeedAdLoader.getInstance().listener != null) {
            FeedAdLoader.getInstance().listener.onClick(this);
        }
        toGame(CLICK, 0);
        if (clickListener != null) {
            clickListener.onClicked();
        }
    }

    // ---- closed
    public void notifyClosed() {
        closed();
    }

    public void closeAd() {
        closed();
    }

    public void onAdClosedShown() {
        closed();
    }

    public void release() {
        closed();
    }

    public void markReleased() {
        closed();
    }

    public void clearState() {
        closed();
    }

    private void closed() {
        state = 0;
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
        if (done) {
            return;
        }
        done = true;
        if (FeedAdLoader.getInstance().listener != null) {
            FeedAdLoader.getInstance().listener.onEvent(this, EVENT_CLOSE);
        }
        if (adType == AdType.TYPE_SPLASH) {
            EventBus.getDefault().post(new AdEvent(20, true, key));
        } else {
            toGame(RESULT, 0);
        }
    }

    // ---- failed: (what, detail, code, message)
    public void reportError(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void reportLoadError(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void reportFailure(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void onRenderFailed(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void onLoadFailed(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void report(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void onError(String what, String detail, String code, String message) {
        failed(code, what + detail + message);
    }

    public void onError(String code, String message) {
        failed(code, message);
    }

    public void onNoFill(String code, String message) {
        failed(code, message);
    }

    // an ad event without a request: logged for the slot
    public static void report(String what, Event event, String slotId) {
        Logger2.error(AdRequest.class.getSimpleName(), event + " " + what + " " + slotId);
    }

    private void failed(String code, String message) {
        Logger2.error(AdRequest.class.getSimpleName(), key + " " + code + " " + message);
        opening = false;
        state = 0;
        if (done) {
            return;
        }
        done = true;
        if (FeedAdLoader.getInstance().listener != null) {
            FeedAdLoader.getInstance().listener.onError(this, adType, ActivityProvider.getInstance());
        }
        int errorCode = TextUtils.isDigitsOnly(code) && !code.isEmpty() ? Integer.parseInt(code) : -1;
        if (adType == AdType.TYPE_SPLASH) {
            EventBus.getDefault().post(new AdEvent(25, String.valueOf(errorCode), getType()));
        } else {
            toGame(RESULT, errorCode);
        }
    }

    // the result as the game reads it: 0 a click, 3 a result (code 0: shown and closed)
    private void toGame(int event, int code) {
        String title = card == null ? "" : card.getTitle();
        String icon = card == null ? "" : card.getIconUrl();
        String action = card == null ? "" : card.getButtonText();
        sdk.game.bridge.AdCardView result = new sdk.game.bridge.AdCardView(key, code, icon, getTemplateType(), title,
                getType(), 0, event, 0, action, false);
        if (adType == AdType.TYPE_MSG) {
            EventBus.getDefault().post(new AdEvent(21, result.toString()));
        } else {
            EventBus.getDefault().post(result);
        }
    }
}
