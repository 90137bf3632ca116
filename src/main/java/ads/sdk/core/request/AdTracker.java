package ads.sdk.core.request;

import android.util.SparseIntArray;

import sdk.game.core.common.util.Logger2;

/** Counts ad events by number (a request id or a view count) and logs them. */
public final class AdTracker {

    private static final AdTracker INSTANCE = new AdTracker();

    private final SparseIntArray counts = new SparseIntArray();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void track(int id) {
        counts.put(id, counts.get(id) + 1);
        Logger2.debug("AdTracker", id + ": " + counts.get(id));
    }

    public void record(int count) {
        track(count);
    }
}
