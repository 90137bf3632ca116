package com.xiaomi.onetrack;

import android.content.Context;
import android.util.Log;

import com.xiaomi.onetrack.cache.EventStore;
import com.xiaomi.onetrack.cache.LoggingPoster;
import com.xiaomi.onetrack.cache.UploadManager;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event.EventItem;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.receiver.ReceiverManager;
import com.xiaomi.onetrack.upload.UploadScheduler;
import com.xiaomi.onetrack.util.DeviceIdsInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the onetrack SDK's facade. init starts the event store, the uploaders, the central
 * config fetch and the receivers; track builds an event off the main thread and hands it to the store.
 */
public final class OneTrack {
    public enum NetType { UNKNOWN, NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET }

    public enum Mode {
        APP("app"), PLUGIN("plugin"), SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private static volatile Configuration config;

    // The parts are singletons: a second call only points the SDK at the given context and configuration.
    public static synchronized void init(Context context, Configuration configuration) {
        Context app = context.getApplicationContext();
        AppContext.init(app, configuration);
        config = configuration;
        EventStore.init(app);
        UploadManager.getInstance();
        UploadScheduler.getInstance();
        ConfigManager2.init();
        ReceiverManager.init(app);
    }

    public static void track(final String eventName, final Map<String, Object> params) {
        final Configuration c = config;
        if (c == null) {
            Log.w("OneTrack", "not started, event dropped: " + eventName);
            return;
        }
        LoggingPoster.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = AppContext.getContext();
                    DeviceIdsInfo ids = new DeviceIdsInfo(DeviceUtil.getDeviceId(context), OaidProvider.getInstance().getOaid(context));
                    JSONObject data = EventData.buildEvent(eventName, c, null, ids, false, false);
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        data.put(e.getKey(), e.getValue());
                    }
                    EventStore.getInstance().enqueueWrite(new EventItem(eventName, c.getAppId(), context.getPackageName(), data.toString()));
                } catch (Exception e) {
                    Log.e("OneTrack", "event not built: " + eventName, e);
                }
            }
        });
    }
}
