/*
 * Walks a list of event entries in the payload and, for each event allowed to run, posts a what=0
 * message carrying the event id to ConfigManager's handler after a random delay. An event
 * qualifies when it has a positive limit above its current usage from ConfigManager3,
 * ConfigManager.canRequest approves it, and the shared status map does not already mark it. After
 * scheduling, the event is marked in that map.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscation.strings.runtime.decoding.impl.StringDecoder;
import obfuscation.strings.runtime.decoding.impl.StringDecoder2;

public final class ScheduleTask implements Runnable {
    public final JSONObject payload;
    public ScheduleTask(JSONObject payload) { this.payload = payload; }

    @Override
    public void run() {
        Logger2.log(StringDecoder.appContext(new byte[]{},145), StringDecoder.appContext(new byte[]{},6));
        JSONArray list = payload.optJSONArray(StringDecoder.appContext(new byte[]{},95));
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // A null list item yields an empty id, which is logged and then skipped.
                String eventId = item == null ? "" : item.optString(StringDecoder.appContext(new byte[]{},41));
                Logger2.log(StringDecoder2.timer(new byte[]{},58), StringDecoder2.timer(new byte[]{},13) + eventId);
                if (TextUtils.isEmpty(eventId)) continue;
                // A missing limit reads as 0, which fails the limit > 0 test below.
                int limit = item == null ? 0 : item.optInt(StringDecoder.appContext(new byte[]{},110));
                int used = ConfigManager3.getInstance().getIntValue(eventId);
                boolean ok = ConfigManager.canRequest(eventId);
                // containsKey is checked first so get never returns a null Boolean for unboxing.
                boolean executed = ConfigManager.getStatusMap().containsKey(eventId)
                        && ConfigManager.getStatusMap().get(eventId);
                Logger2.log(StringDecoder2.timer(new byte[]{},28),
                        StringDecoder2.timer(new byte[]{},46) + used + StringDecoder2.timer(new byte[]{},191) + limit
                                + StringDecoder2.timer(new byte[]{},206) + ok
                                + StringDecoder2.timer(new byte[]{},225) + executed);
                // Example: limit 3, used 2, canRequest true, not yet marked: scheduled. With used
                // 3, or limit 0, the event is skipped.
                if (limit > 0 && limit > used && ok && !executed) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = eventId;
                    // Math.random() lies in [0, 1), so the delay runs from 0 to just under
                    // 1,800,000 ms (30 minutes). For example, 0.5 gives 900,000 ms.
                    long delay = (long) (Math.random() * 1800000);
                    Logger2.log(StringDecoder2.timer(new byte[]{},74), StringDecoder2.timer(new byte[]{},112) + delay + StringDecoder.appContext(new byte[]{},205));
                    ConfigManager.getHandler().sendMessageDelayed(msg, delay);
                    // Marking the event true stops later runs from scheduling it again for as long
                    // as the entry stays true.
                    ConfigManager.getStatusMap().put(eventId, true);
                }
            }
        }
    }
}
