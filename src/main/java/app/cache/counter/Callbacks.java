package app.cache.counter;

import java.util.HashMap;

public final class Callbacks {

    private Callbacks() {
    }

    /** Hears the counted events that are listed in the counter's keys. */
    public interface ResponseCallback {
        void onResponse(String event, HashMap<String, String> params);
    }
}
