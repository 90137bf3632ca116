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

    public static AdEntry getInstance() {
        if(instance == null) {
            instance = new AdEntry();
        }
        return instance;
    }



    public void updateEntry(String d, HashMap<String,String> a) {

        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{}, 126), StringDecoder2.decodeString(new byte[]{}, 68) + d + StringDecoder2.decodeString(new byte[]{},
                250) + a);
        if(Decoder.decodeString(new byte[]{},
                187).equals(d) && a != null) {
            incrementCount(a);
            bumpCount(a);
            // Only events listed in keys are passed on to the listener
            if(keys != null && keys.contains(d)) {
                if(listener != null) {
                    listener.onResponse(d, a);
                }
            }
        }
    }

    public void setListener(Callbacks.ResponseCallback r) {
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{}, 16), StringDecoder2.decodeString(new byte[]{}, 5)
        + r);
        if(r != null) {
            this.listener = r;
        }
    }


    // Increments the stored counter for the entry named in the map
    public final void incrementCount(HashMap<String,String> f) {
        Logger2.debugAlt(Decoder.decodeString(new byte[]{},
                77), Decoder.decodeString(new byte[]{},
                118) + f);
        String r = f.get(StringDecoder2.decodeString(new byte[]{},
                156));
        String j = StringDecoder2.decodeString(new byte[]{},
                193) + r;
        int q = PrefsStore.getInt(j, 0);
        q++;
        PrefsStore.putInt(StringDecoder2.decodeString(new byte[]{},66) + r, q);
    }

    public void setKeys(ArrayList<String> n) {
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{},
                92), StringDecoder2.decodeString(new byte[]{},
                249)+ n);
        if(n != null && n.size() > 0) {
            keys = n;
        }
    }

    // Increments a second stored counter, but only when the map's value is set and not the excluded one
    public final void bumpCount(HashMap<String,String> t) {
        Logger2.debugAlt(Decoder.decodeString(new byte[]{},
                74), Decoder.decodeString(new byte[]{},
                110) + t);
        String p = t.get(Decoder.decodeString(new byte[]{},
                21));
        String g = t.get(StringDecoder2.decodeString(new byte[]{},
                217));
        if(!TextUtils.isEmpty(g) && !StringDecoder2.decodeString(new byte[]{},
                120).equals(g)) {
            String h = StringDecoder2.decodeString(new byte[]{},
                    81) + p;
            int y = PrefsStore.getInt(h, 0);
            y++;
            PrefsStore.putInt(Decoder.decodeString(new byte[]{},
                    189) + p, y);
        }
    }
}
