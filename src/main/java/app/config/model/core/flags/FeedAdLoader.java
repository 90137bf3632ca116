/*
 * Records launch-progress events, sends named events with string parameters to EventLogger, and
 * fetches a feed body over HTTP for a callback. advance moves a shared static stage counter
 * forward, stamps launchTime on the first forward call, and reports the stage along with the CPU
 * ABI and the elapsed time. The report helpers all funnel into reportInternal, which copies the
 * parameters and logs before sending. loadFeed posts the request to a pool and passes the response
 * body to the callback, or an empty string on failure.
 */
package app.config.model.core.flags;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evtelin.EventLogger;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.common.utils.PrefsStore;
import app.sdk.internal.support.data.Session;
import sdk.game.core.common.util.Logger2;
import app.text.strings.codec.impl.StringDecoder;
import app.text.strings.codec.impl.TextDecoder;

public final class FeedAdLoader {
    /**
     * Zero until the first forward call to advance sets it; elapsed times are measured from this
     * value.
     */
    public static long launchTime;
    /**
     * Starts at -1 so that any mark of 0 or more counts as progress.
     */
    public static int stage = -1;
    public interface StringDecoder2 {
        void onLoaded(String body);
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    // Reports each stage only once, and only when moving forward
    public static void advance(int mark) {
        // Equal or lower marks return here, so repeating a mark sends nothing again.
        if(mark <= stage) {
            return;
        }
        stage = mark;
        if(launchTime == 0) {
            launchTime = System.currentTimeMillis();
        }
        String tag = "";
        // Marks other than 1, 2 and 3 still advance the stage but leave tag empty, so no event is
        // sent for them.
        switch(stage) {
            case 1:
                tag = StringDecoder.decodeString(new byte[]{}, 157);
                break;
            case 2:
                tag = TextDecoder.decodeString(new byte[]{}, 0xA2);
                break;
            case 3:
                tag = TextDecoder.decodeString(new byte[]{}, 0xB7);
        }
        if(tag.length() > 0) {
            ArrayMap<String, String> map = new ArrayMap<>(1);
            String abi = Build.CPU_ABI;
            map.put(TextDecoder.decodeString(new byte[]{}, 0xC9), abi);
            // Elapsed milliseconds are clamped to ten minutes, otherwise floored to a multiple of
            // 100, or set to -1 if the clock went backwards; for example 12345 becomes 12300, and
            // 700000 becomes 600000.
            long delta = System.currentTimeMillis() - launchTime;
            long maxDelta = 10 * 60 * 1000;
            if(delta > maxDelta) {
                delta = maxDelta;
            } else if(delta >= 0) {
                delta = (delta / 100) * 100;
            } else {
                delta = -1;
            }
            String dur = delta + "";
            map.put(TextDecoder.decodeString(new byte[]{}, 0xB1), dur);
            // For one particular tag, an extra event with the same parameters is sent before the
            // stage event.
            if(tag.equals(TextDecoder.decodeString(new byte[]{}, 0xA5))) {
                report(TextDecoder.decodeString(new byte[]{}, 0x1F), map);
            }
            report(tag, map);
            // Sent only once, guarded by a stored flag
            if(TextUtils.equals(tag, StringDecoder.decodeString(new byte[]{}, 0x9F)) && PrefsStore.getInt(TextDecoder.decodeString(new byte[]{}, 0x5A), 0) == 0) {
                HashMap<String, String> params2 = new HashMap<>();
                String duration = "" + Session.firstLaunchTime().getCount();
                params2.put(TextDecoder.decodeString(new byte[]{}, 0x9E), duration);
                PrefsStore.putInt(TextDecoder.decodeString(new byte[]{}, 0x18), 1);
                report(TextDecoder.decodeString(new byte[]{}, 0xC), params2);
            }
        }
    }

    public static void reportInternal(String tag, Map<String, String> params, boolean fc) {
        // Copies the caller's map, so a null map becomes an empty one and later changes by the
        // caller don't reach EventLogger.
        HashMap<String, String> parametersMap = new HashMap<>();
        if(params != null) {
            for (String key : params.keySet()) {
                parametersMap.put(key, params.get(key));
            }
        }
        String message = StringDecoder.decodeString(new byte[]{}, 0xBC) + tag;
        Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 0x8E), message);
        EventLogger.logEvent(tag, parametersMap);
    }

    public static void reportValue(String key, String value) {
        ArrayMap<String, String> params = new ArrayMap<String, String>(1);
        params.put(key, value);
        report(key, params);
    }

    public static void reportKey(String key) {
        // The key is used as both the single parameter's name and its value.
        reportValue(key, key);
    }

    public static void report(String tag, Map<String, String> params) {
        reportInternal(tag, params, false);
    }

    public static void loadFeed(final String url2, final StringDecoder2 callback) {
        final String url = TextDecoder.decodeString(new byte[]{}, 0x69) + url2;
        Logger2.debugMessage(TextDecoder.decodeString(new byte[]{}, 0x26), url);
        // The request runs inside the posted Runnable, so loadFeed returns before the response
        // arrives.
        app.cache.store.io.pool.StringDecoder2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                app.cache.store.io.net.AdEvent response = app.cache.store.io.net.StringDecoder.getInstance().postForm(url2, "");
                // Any status other than 200 gives the callback an empty string rather than no
                // call, so callers must treat "" as a failure.
                if(response.statusCode() == 200) {
                    String result = StringDecoder.decodeString(new byte[]{}, 0xDF) + response.body();
                    Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 0x84), result);
                    if(callback != null) {
                        callback.onLoaded(response.body());
                    }
                } else {
                    if(callback != null) {
                        callback.onLoaded("");
                    }
                    Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 0x7), TextDecoder.decodeString(new byte[]{}, 0xD1));
                }
            }
        });
    }
}
