/*
 * A process-wide registry that routes ad lifecycle callbacks for an AdRequest to handlers stored
 * in three public maps. StringDecoder handlers are looked up by the request's id first and then by
 * its key, while StringDecoder2 listeners are looked up by key only. Each dispatch method resolves
 * its target and does nothing when the request is null or no target is found. No method in this
 * class adds entries, so callers must fill the maps before dispatching.
 */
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
    /**
     * Listeners keyed by request key, used by onDebugEvent, onOpen and unregister.
     */
    public final HashMap<String, StringDecoder2> listeners = new HashMap<String, StringDecoder2>();
    public final HashMap<String, StringDecoder> handlersByKey = new HashMap<String, StringDecoder>();
    /**
     * Handlers keyed by request id, consulted before handlersByKey.
     */
    public final HashMap<Integer, StringDecoder> handlersById = new HashMap<Integer, StringDecoder>();

    public static AdEvent getInstance() {
        return (AdEvent) BaseSingleton.getInstance(AdEvent.class);
    }

    // Entries registered by id take precedence over those registered by key.
    public final StringDecoder getDecoder(AdRequest record) {
        // A request with id 5 held in handlersById gets that handler even if its key is also
        // registered; an absent id with an empty key yields null, and an absent key gives
        // HashMap's null.
        if (record != null) {
            if (handlersById.size() > 0 && handlersById.containsKey(record.getId())) {
                return handlersById.get(record.getId());
            } else if (handlersByKey.size() > 0 && !TextUtils.isEmpty(record.getKey())) {
                return handlersByKey.get(record.getKey());
            }
        }

        return null;
    }

    public void onDebugEvent(String key) {
        // Unlike the other dispatchers, this looks up the raw key string, not an AdRequest.
        StringDecoder2 listener = listeners.get(key);
        if (listener != null) {
            listener.onEvent();
        }
    }

    public PayBase getListener(String key) {
        // Delegates to AdManager's analytics lookup; none of this class's maps are consulted.
        return AdManager.getInstance().getAnalytics(key);
    }

    public void onOpen(AdRequest record, ActivityProvider activityProvider) {
        // Listener-side open receives the activity provider, unlike the handler-side onOpen used
        // by load.
        StringDecoder2 listener = getListenerFor(record);
        if (listener != null) {
            listener.onOpen(record, activityProvider);
        }
    }

    public void onClose(AdRequest record) {
        StringDecoder handler = getDecoder(record);
        if (handler != null) {
            handler.onClose(record);
        }
    }

    public void onLoad(AdRequest record, ActivityProvider context) {
        StringDecoder handler = getDecoder(record);
        if (handler != null) {
            handler.onLoad(record, context);
        }
    }

    public final void removeEntry(AdRequest record) {
        // Drops only the id entry; a handler registered by key stays in handlersByKey and can
        // still be resolved afterwards.
        if (record != null && handlersById.size() > 0) {
            handlersById.remove(Integer.valueOf(record.getId()));
        }
    }

    public void register(AdRequest record) {
        String log = AltTextDecoder.decode(new byte[]{}, 99) + handlersByKey.size();
        Logger2.log(AltTextDecoder.decode(new byte[]{}, 177), log);
        // The handler is resolved before the id entry is removed, because afterwards lookup would
        // fall back to the key map.
        StringDecoder handler = getDecoder(record);
        if (handler != null) {
            Logger2.log(AltTextDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 131));
            handler.removeEntry(record);
            removeEntry(record);
        }
    }

    public void unregister(AdRequest record) {
        // Only the listener is told to forget the request; none of the maps is changed here.
        StringDecoder2 listener = getListenerFor(record);
        if (listener != null) {
            listener.removeEntry(record);
        }
    }

    public final StringDecoder2 getListenerFor(AdRequest record) {
        if (record != null && !TextUtils.isEmpty(record.getKey())) {
            return listeners.get(record.getKey());
        }
        return null;
    }

    public void load(AdRequest record) {
        StringDecoder handler = getDecoder(record);
        Logger2.log(TextDecoder.decode(new byte[]{}, 126), AltTextDecoder.decode(new byte[]{}, 86));
        if (handler != null) {
            Logger2.log(AltTextDecoder.decode(new byte[]{}, 170), AltTextDecoder.decode(new byte[]{}, 230));
            // load forwards to the handler's one-argument onOpen, while close below forwards to
            // onEvent.
            handler.onOpen(record);
        }
    }

    public void close(AdRequest record) {
        StringDecoder handler = getDecoder(record);
        if (handler != null) {
            handler.onEvent(record);
        }
    }

    /**
     * Handler contract resolved by id or key through getDecoder.
     */
    public interface StringDecoder {
        void onEvent(AdRequest record);

        void onOpen(AdRequest record);

        void removeEntry(AdRequest record);

        void onLoad(AdRequest record, ActivityProvider provider);

        void onClose(AdRequest record);
    }

    /**
     * Listener contract resolved by key through getListenerFor or onDebugEvent.
     */
    public interface StringDecoder2 {
        void onEvent();

        void removeEntry(AdRequest record);

        void onOpen(AdRequest record, ActivityProvider provider);
    }
}
