/*
 * Collects app events, stamps them with shared fields and routes them to ad-side trackers, and
 * also measures how long activities that implement IBase stay paused. A lazily created singleton
 * holds the pause timestamp: onActivityPaused records it, and onActivityResumed turns it into a
 * reported duration and clears it. sendEvent is the central path. tryHandle may consume or drop
 * the event first; then fillParams adds common fields and ActivityProvider sees the result.
 * AdCardView then either tracks the event in realtime or takes it as JSON, and flushes once its
 * count reaches 30. init sets up the counters, lists, prefs and timer that these steps read.
 */
package app.analytics.core.IxviNia.stats;

import android.app.Activity;
import android.content.Context;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.analytics.analytics.app.core.AdCardView;
import app.analytics.core.IxviNia.CoreService;
import app.analytics.core.IxviNia.tracking.EventTracker;
import app.analytics.tracking.screen.core.ActivityProvider;
import app.data.util.tasks.work.AdLoadRequest;
import app.sdk.core.common.utils.PrefsStore;
import app.support.text.codec.impl.StringDecoder;
import app.support.text.codec.impl.StringDecoder2;
import sdk.game.core.common.util.Logger2;

public class AdEvent {

    public static AdEvent instance;
    public Context context;

    /**
     * A pausedAt of 0 means no pause is pending, so the callbacks use it as a flag as well as a
     * timestamp.
     */
    public long resumedAt = 0, pausedAt = 0;


    /**
     * Creates the shared instance on the first call, so every later caller gets the same object
     * and its pause state.
     */
    public static AdEvent getInstance(){
        if(instance == null){
            instance = new AdEvent();
        }

        return instance;
    }


    public void pauseTimer() {
        Timer.getInstance().stop();
    }

    /**
     * Stamps resumedAt with the current time from AdLoadRequest, and opens a pause window only
     * when none is open, so an earlier pausedAt is kept.
     */
    public void updateTimestamps(){
        resumedAt = AdLoadRequest.getInstance().getDate().getTime();
        if(pausedAt == 0){
            pausedAt = AdLoadRequest.getInstance().getDate().getTime();
        }
    }


    /**
     * Writes the current time only while the stored long is still 0, so repeated calls keep the
     * first value written.
     */
    public void saveFirstLaunch(){
        long first = PrefsStore.getLong(StringDecoder.decodeString(new byte[] {}, 34), 0L);
        if(first == 0) {
            PrefsStore.putLong(StringDecoder.decodeString(new byte[] {}, 207), AdLoadRequest.getInstance().getDate().getTime());
        }
    }

    public void flush(){
        EventTracker.getInstance().flushAll();
    }

    public void onActivityResumed(Activity activity) {
        Logger2.debugAlt(StringDecoder.decodeString(new byte[] {}, 54), StringDecoder.decodeString(new byte[] {}, 160) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            Logger2.debugAlt(StringDecoder.decodeString(new byte[] {}, 142), StringDecoder.decodeString(new byte[] {}, 142) + pausedAt);

            synchronized (this) {
                // Elapsed time is measured from the first pause, and pausedAt is reset before
                // reporting, so a second resume without a pause reports nothing. Example: paused
                // at 1,000,000 and resumed at 1,004,500 reports 4500.
                if (pausedAt > 0) {
                    long currentTime = AdLoadRequest.getInstance().getDate().getTime();
                    int lifetime = (int) (currentTime - pausedAt);
                    pausedAt = 0;
                    if (lifetime > 0){
                        ActivityProvider.getInstance().report(lifetime);
                    }
                }
            }

            // AdCardView is flushed on every resume of an IBase activity, whether or not a
            // duration was reported.
            AdCardView.getInstance().flush();
        }
    }

    public void onActivityPaused(Activity activity) {
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[] {}, 236), StringDecoder.decodeString(new byte[] {}, 216) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            // Only the first pause is kept, because later pauses before a resume do not move the
            // start, so the reported span covers the whole absence.
            if (pausedAt == 0) {
                pausedAt = AdLoadRequest.getInstance().getDate().getTime();
            }
        }
    }

    /**
     * Builds the payload from ActivityProvider and sends it through sendEvent under one fixed
     * event name, so it goes through the same filtering and stamping as other events.
     */
    public void trackEvent(int eventId, String from, String to){
        HashMap<String, Object> event = ActivityProvider.getInstance().buildMap(eventId, from, to);
        sendEvent(StringDecoder.decodeString(new byte[] {}, 39), event);
    }

    /**
     * Returns true when FeedAdLoader marks the event as realtime, after handing it to
     * AdCardView.track. sendEvent then skips the JSON path.
     */
    public final boolean handleEvent(String from, Map<String, Object> obj){
        if(FeedAdLoader.getInstance().isRealtime(from)){
            AdCardView.getInstance().track(from, obj);
            return true;
        }
        return false;
    }

    public synchronized void sendEvent(String event, Map<String, Object> map) {
        try {
            // tryHandle runs before the null check, so it may receive a null map. A true result
            // ends processing with no fields added.
            if(tryHandle(event, map)){
                return;
            }
            if (map == null) {
                map = new HashMap<String, Object>();
            }
            // Only two specific event names get counter parameters from EventTracker merged in,
            // before the common fields are added.
            if (StringDecoder2.decodeString(new byte[] {}, 35).equals(event) || StringDecoder2.decodeString(new byte[] {}, 142).equals(event)) {
                Map<String, Object> activityEvent = EventTracker.getInstance().counterParams(event, 0);
                map.putAll(activityEvent);
            }

            fillParams(event, map);

            ActivityProvider.getInstance().onEvent(event, map);

            if(!handleEvent(event, map)){
                AdCardView.getInstance().executeWithArgs(event, new JSONObject(map).toString());
            }

            // Once AdCardView reports 30 or more, the queue is flushed right away instead of
            // waiting for a resume.
            if (AdCardView.getInstance().queryFirstInt() >= 30) {
                AdCardView.getInstance().flush();
            }

        } catch (Throwable th) {
            // Any failure along the way is printed and swallowed, so callers never see an
            // exception and the event may be only partly processed.
            th.printStackTrace();
        }
    }

    // 记录监听事件
    public void recordEvent(String event){
        EventTracker.getInstance().listenFor(event);
    }


    public void report(String eventName, HashMap<String, String> eventBody){
        EventTracker.getInstance().onReport(eventName, eventBody);
    }
    public void reportMap(Map<String, Object> eventData){
        EventTracker.getInstance().addAll(eventData);
    }

    public void saveCurrentPage(String page){
        PrefsStore.putString(StringDecoder2.decodeString(new byte[] {}, 128), page);
    }

    // The account id goes with every event
    public void setAccountId(String accountId) {
        EventTracker.getInstance().extras.put("account_id", accountId);
    }

    /**
     * Each step runs in order inside one try. If one throws, the rest, including starting the
     * timer, are skipped and the error is only logged.
     */
    public void init(Context context) {
        Logger2.debugAlt(StringDecoder.decodeString(new byte[] {}, 133), StringDecoder.decodeString(new byte[] {}, 143));
        this.context = context;
        try {
            EventTracker.getInstance().setCounter(StringDecoder.decodeString(new byte[] {}, 5), 0);

            FeedAdLoader.getInstance().loadLists();
            AdLoadRequest.getInstance().sync();

            AdCardView.getInstance().initHelper(context);
            CoreService.getInstance().finishInit();

            ActivityProvider.getInstance().loadPrefs();

            // 开始计时程序
            Timer.getInstance().start();

            EventTracker.getInstance().setup();
            EventTracker.getInstance().finishSetup();

        } catch (Throwable th) {
            th.printStackTrace();
            Logger2.debugAlt(StringDecoder2.decodeString(new byte[] {}, 8), StringDecoder2.decodeString(new byte[] {}, 190) + th);
        }
    }

    // one of two template types, depending on whether a day has passed since the stored timestamp
    public String getTemplateType(){
        long currentTime = AdLoadRequest.getInstance().getDate().getTime();
        long first = PrefsStore.getLong(StringDecoder.decodeString(new byte[] {}, 189), 0L);
        long gap = currentTime - first;
        // 86400000 ms is 24 hours. With no stored value, first is 0, so the gap equals the current
        // epoch time and the first type is returned.
        if(gap >= 86400000L){
            return StringDecoder.decodeString(new byte[] {}, 74);
        }
        return StringDecoder2.decodeString(new byte[] {}, 92);
    }


    public boolean tryHandle(String eventName, Map<String, Object> extra) {
        // A zero from isFirst makes tryHandle report every event as handled, which drops them all
        // in sendEvent.
        boolean notFirst = EventTracker.getInstance().isFirst() == 0;
        if(notFirst){
            Logger2.debugAlt(StringDecoder2.decodeString(new byte[] {}, 101), StringDecoder2.decodeString(new byte[] {}, 105));
            return true;
        }
        String curPage = PrefsStore.getString(StringDecoder.decodeString(new byte[] {}, 94), "");
        // While the stored page matches one particular value, only events that FeedAdLoader treats
        // as page events pass, and the others are dropped.
        if(StringDecoder.decodeString(new byte[] {}, 236).equals(curPage)) {
            if (!FeedAdLoader.getInstance().isPageEvent(eventName)) {
                Logger2.debugAlt(StringDecoder.decodeString(new byte[] {}, 20), eventName + StringDecoder.decodeString(new byte[] {}, 28) + curPage + StringDecoder.decodeString(new byte[] {}, 35));
                return true;
            }
        }

        // Events found in FeedAdLoader's list are dispatched there with their index and skip the
        // normal path.
        int pos = FeedAdLoader.getInstance().indexOf(eventName);
        if(pos != -1){
            Logger2.debugAlt(StringDecoder.decodeString(new byte[] {}, 88), StringDecoder2.decodeString(new byte[] {}, 99) + eventName + StringDecoder.decodeString(new byte[] {}, 154) + extra);
            FeedAdLoader.getInstance().dispatch(pos, eventName, extra);
            return true;
        }
        return false;
    }


    public void fillParams(String type, Map<String, Object> params){
        //根据类型填参数
        params.put(StringDecoder.decodeString(new byte[] {}, 141), type);
        // Each call stamps a fresh timestamp and random UUID and increments two counters by 1, so
        // every sent event carries distinct values.
        params.put(StringDecoder.decodeString(new byte[] {}, 51), AdLoadRequest.getInstance().getDate().getTime());
        params.put(StringDecoder2.decodeString(new byte[] {}, 244), UUID.randomUUID().toString());

        params.put(StringDecoder.decodeString(new byte[] {}, 132), EventTracker.getInstance().addToCounter(StringDecoder2.decodeString(new byte[] {}, 0), 1));
        params.put(StringDecoder.decodeString(new byte[] {}, 95), EventTracker.getInstance().addToCounter(StringDecoder.decodeString(new byte[] {}, 173), 1));
        params.put(StringDecoder.decodeString(new byte[] {}, 211), AdLoadRequest.getInstance().synced ? 1 : 0);
        params.put(StringDecoder2.decodeString(new byte[] {}, 115), PrefsStore.getString(StringDecoder2.decodeString(new byte[] {}, 175), ""));
        params.put(StringDecoder2.decodeString(new byte[] {}, 31), getTemplateType());

        HashMap<String, Object> ext = EventTracker.getInstance().extras;
        if(ext != null && ext.size() > 0) {
            Logger2.debugAlt(StringDecoder.decodeString(new byte[] {}, 185), StringDecoder.decodeString(new byte[] {}, 202) + ext);
            // Extras are merged last, so a key in extras overrides any field set above under the
            // same key.
            params.putAll(ext);
        }
    }

}
