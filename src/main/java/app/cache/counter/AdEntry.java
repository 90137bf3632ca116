/*
 * Counts ad events in persistent preferences and passes selected events on to a registered
 * callback. One shared instance comes from getInstance, setKeys and setListener configure it, and
 * updateEntry handles each event. When the event matches one fixed name and params are present,
 * updateEntry runs both counters in turn and then may call the listener. The key list and listener
 * are held on the instance between calls.
 */
package app.cache.counter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.sdk.core.common.utils.PrefsStore;
import sdk.game.core.common.util.Logger2;
import app.store.store.core.core.Decoder;
import app.store.store.core.core.StringDecoder2;

public class AdEntry {


    public ArrayList<String> keys;
    public static AdEntry instance;
    public Callbacks.ResponseCallback listener;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static AdEntry getInstance() {
        if(instance == null) {
            instance = new AdEntry();
        }
        return instance;
    }



    public void updateEntry(String event, HashMap<String,String> params) {

        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{}, 126), StringDecoder2.decodeString(new byte[]{}, 68) + event + StringDecoder2.decodeString(new byte[]{},
                250) + params);
        // Any other event, or a null map, is only logged: no counter changes and the listener is
        // not called.
        if(Decoder.decodeString(new byte[]{},
                187).equals(event) && params != null) {
            incrementCount(params);
            bumpCount(params);
            // Only events listed in keys are passed on to the listener
            if(keys != null && keys.contains(event)) {
                if(listener != null) {
                    listener.onResponse(event, params);
                }
            }
        }
    }

    public void setListener(Callbacks.ResponseCallback listener) {
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{}, 16), StringDecoder2.decodeString(new byte[]{}, 5)
        + listener);
        // A null argument is ignored, so the previous listener stays in place.
        if(listener != null) {
            this.listener = listener;
        }
    }


    // Increments the stored counter for the entry named in the map
    public final void incrementCount(HashMap<String,String> params) {
        Logger2.debugAlt(Decoder.decodeString(new byte[]{},
                77), Decoder.decodeString(new byte[]{},
                118) + params);
        String name = params.get(StringDecoder2.decodeString(new byte[]{},
                156));
        String key = StringDecoder2.decodeString(new byte[]{},
                193) + name;
        // An absent entry reads as 0, so the first call stores 1, and a stored 4 becomes 5; a
        // missing name is appended as the text null.
        int count = PrefsStore.getInt(key, 0);
        count++;
        PrefsStore.putInt(StringDecoder2.decodeString(new byte[]{},66) + name, count);
    }

    public void setKeys(ArrayList<String> newKeys) {
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{},
                92), StringDecoder2.decodeString(new byte[]{},
                249)+ newKeys);
        // Null or empty lists are ignored; otherwise the given list itself is kept, so later
        // changes to it affect which events are forwarded.
        if(newKeys != null && newKeys.size() > 0) {
            keys = newKeys;
        }
    }

    // Increments a second stored counter, but only when the map's value is set and not the excluded one
    public final void bumpCount(HashMap<String,String> params) {
        Logger2.debugAlt(Decoder.decodeString(new byte[]{},
                74), Decoder.decodeString(new byte[]{},
                110) + params);
        String name = params.get(Decoder.decodeString(new byte[]{},
                21));
        String value = params.get(StringDecoder2.decodeString(new byte[]{},
                217));
        // TextUtils.isEmpty treats both null and the empty string as unset, so neither reaches the
        // counter.
        if(!TextUtils.isEmpty(value) && !StringDecoder2.decodeString(new byte[]{},
                120).equals(value)) {
            String key = StringDecoder2.decodeString(new byte[]{},
                    81) + name;
            int count = PrefsStore.getInt(key, 0);
            count++;
            PrefsStore.putInt(Decoder.decodeString(new byte[]{},
                    189) + name, count);
        }
    }
}
