package app.analytics.core.IxviNia.stats;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.analytics.analytics.app.core.AdCardView;
import sdk.game.core.core.config.ConfigStore;

/**
 * The event manager's filter. Its lists are config values of comma-separated event names, read by
 * {@link #loadLists()}: {@link #REALTIME_KEY} events are sent at once instead of stored, {@link #PAGE_KEY} events
 * still count while the page that holds the others back shows, {@link #INTERCEPT_KEY} events leave the pipeline
 * and are sent as they are.
 */
public class FeedAdLoader {

    public static final String REALTIME_KEY = "analytics_realtime";
    public static final String PAGE_KEY = "analytics_page_events";
    public static final String INTERCEPT_KEY = "analytics_intercept";

    private static final FeedAdLoader INSTANCE = new FeedAdLoader();

    private List<String> realtime = Collections.emptyList();
    private List<String> page = Collections.emptyList();
    private List<String> intercept = Collections.emptyList();

    public static FeedAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadLists() {
        realtime = list(REALTIME_KEY);
        page = list(PAGE_KEY);
        intercept = list(INTERCEPT_KEY);
    }

    private static List<String> list(String key) {
        return Arrays.asList(TextUtils.split(ConfigStore.getInstance().get(key), ","));
    }

    public boolean isRealtime(String event) {
        return realtime.contains(event);
    }

    public boolean isPageEvent(String event) {
        return page.contains(event);
    }

    public int indexOf(String event) {
        return intercept.indexOf(event);
    }

    public void dispatch(int position, String event, Map<String, Object> params) {
        AdCardView.getInstance().track(event, params);
    }
}
