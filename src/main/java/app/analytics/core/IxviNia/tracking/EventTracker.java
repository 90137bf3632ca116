package app.analytics.core.IxviNia.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.analytics.app.core.AdCardView;
import app.analytics.core.IxviNia.stats.AdEvent;
import app.sdk.core.common.utils.PrefsStore;

/**
 * The event manager's bookkeeping: named counters in the prefs store, the parameters added to every event
 * ({@link #extras}), the reports listened for, and whether events are taken yet (once set up).
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public HashMap<String, Object> extras = new HashMap<>();
    private final List<String> listened = new ArrayList<>();
    private int ready;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    // Sets the counter to value
    public void setCounter(String counter, int value) {
        PrefsStore.putInt(counter, value);
    }

    // Adds step to the counter and returns its new value
    public synchronized Object addToCounter(String counter, int step) {
        int value = PrefsStore.getInt(counter, 0) + step;
        PrefsStore.putInt(counter, value);
        return value;
    }

    // The event's own counter, after adding step, as a parameter of the event
    public Map<String, Object> counterParams(String event, int step) {
        Map<String, Object> params = new HashMap<>();
        params.put(event, addToCounter(event, step));
        return params;
    }

    public void addAll(Map<String, Object> params) {
        extras.putAll(params);
    }

    public void listenFor(String event) {
        if (!listened.contains(event)) {
            listened.add(event);
        }
    }

    // A report goes on as an event when its name is listened for
    public void onReport(String event, HashMap<String, String> body) {
        if (listened.contains(event)) {
            AdEvent.getInstance().sendEvent(event, new HashMap<String, Object>(body));
        }
    }

    public void flushAll() {
        AdCardView.getInstance().flush();
    }

    public void setup() {
        ready = 1;
    }

    // Uploads what earlier runs stored
    public void finishSetup() {
        flushAll();
    }

    // 0 until set up: no event is taken before
    public int isFirst() {
        return ready;
    }
}
