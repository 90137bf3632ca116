package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game-centre SDK's statistics entry: each call becomes one onetrack event
 * ("num", "click" or "pv") whose properties are the bean's fields and the player's fuid.
 */
public final class DataCollectFactory {
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    private volatile String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }

    public void trackNum(OneTrackNumBean bean) {
        Map<String, Object> params = params();
        params.put("num", bean.num);
        params.put("step", bean.step);
        params.put("eventType", bean.eventType);
        params.put("exStack", bean.exStack);
        OneTrack.track("num", params);
    }

    public void trackClick(OneTrackEventBean bean) {
        OneTrack.track("click", page(bean));
    }

    public void trackPV(OneTrackEventBean bean) {
        OneTrack.track("pv", page(bean));
    }

    private Map<String, Object> page(OneTrackEventBean bean) {
        Map<String, Object> params = params();
        params.put("curpageName", bean.curpageName);
        params.put("curpageId", bean.curpageId);
        params.put("curpageEventName", bean.curpageEventName);
        params.put("curpageEventId", bean.curpageEventId);
        return params;
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("fuid", fuid);
        return params;
    }
}
