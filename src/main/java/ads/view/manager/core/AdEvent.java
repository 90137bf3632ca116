package ads.view.manager.core;

import android.text.TextUtils;

import java.util.HashMap;

import ads.core.core.manager.manager.AltTextDecoder;
import ads.core.core.manager.manager.TextDecoder;
import ad.sdk.view.manager.AdManager;
import ad.view.manager.model.AdRequest;
import app.framework.util.core.singleton.BaseSingleton;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;
import ads.view.manager.ads.PayBase;

public class AdEvent extends BaseSingleton {
    public final HashMap<String, StringDecoder2> listeners = new HashMap<String, StringDecoder2>();
    public final HashMap<String, StringDecoder> active = new HashMap<String, StringDecoder>();
    public final HashMap<Integer, StringDecoder> entries = new HashMap<Integer, StringDecoder>();

    public static AdEvent getInstance() {
        return (AdEvent) BaseSingleton.getInstance(AdEvent.class);
    }

    // Entries registered by id take precedence over those registered by key.
    public final StringDecoder getDecoder(AdRequest o) {
        if (o != null) {
            if (entries.size() > 0 && entries.containsKey(o.getId())) {
                return entries.get(o.getId());
            } else if (active.size() > 0 && !TextUtils.isEmpty(o.getKey())) {
                return active.get(o.getKey());
            }
        }

        return null;
    }

    public void onDebugEvent(String key) {
        StringDecoder2 s = listeners.get(key);
        if (s != null) {
            s.onEvent();
        }
    }

    public PayBase getListener(String key) {
        return AdManager.getInstance().getAnalytics(key);
    }

    public void onOpen(AdRequest o, ActivityProvider activityProvider) {
        StringDecoder2 s2 = getListenerFor(o);
        if (s2 != null) {
            s2.onOpen(o, activityProvider);
        }
    }

    public void onClose(AdRequest o) {
        StringDecoder s = getDecoder(o);
        if (s != null) {
            s.onClose(o);
        }
    }

    public void onLoad(AdRequest o, ActivityProvider context) {
        StringDecoder s = getDecoder(o);
        if (s != null) {
            s.onLoad(o, context);
        }
    }

    public final void removeEntry(AdRequest o) {
        if (o != null && entries.size() > 0) {
            entries.remove(Integer.valueOf(o.getId()));
        }
    }

    public void register(AdRequest o) {
        String log = AltTextDecoder.decode(new byte[]{}, 99) + active.size();
        Logger2.log(AltTextDecoder.decode(new byte[]{}, 177), log);
        StringDecoder s = getDecoder(o);
        if (s != null) {
            Logger2.log(AltTextDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 131));
            s.removeEntry(o);
            removeEntry(o);
        }
    }

    public void unregister(AdRequest o) {
        StringDecoder2 s2 = getListenerFor(o);
        if (s2 != null) {
            s2.removeEntry(o);
        }
    }

    public final StringDecoder2 getListenerFor(AdRequest o) {
        if (o != null && !TextUtils.isEmpty(o.getKey())) {
            return listeners.get(o.getKey());
        }
        return null;
    }

    public void load(AdRequest o) {
        StringDecoder s = getDecoder(o);
        Logger2.log(TextDecoder.decode(new byte[]{}, 126), AltTextDecoder.decode(new byte[]{}, 86));
        if (s != null) {
            Logger2.log(AltTextDecoder.decode(new byte[]{}, 170), AltTextDecoder.decode(new byte[]{}, 230));
            s.onOpen(o);
        }
    }

    public void close(AdRequest o) {
        StringDecoder s = getDecoder(o);
        if (s != null) {
            s.onEvent(o);
        }
    }

    public interface StringDecoder {
        void onEvent(AdRequest record);

        void onOpen(AdRequest record);

        void removeEntry(AdRequest record);

        void onLoad(AdRequest record, ActivityProvider provider);

        void onClose(AdRequest record);
    }

    public interface StringDecoder2 {
        void onEvent();

        void removeEntry(AdRequest record);

        void onOpen(AdRequest record, ActivityProvider provider);
    }
}
