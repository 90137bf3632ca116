package app.sdk.internal.support.data;

import app.sdk.core.common.utils.PrefsStore;

/** The app's sessions: the first launch is kept, and its age is counted in whole days. */
public final class Session {

    private static final String FIRST_LAUNCH = "first_launch_time";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final long time;

    private Session(long time) {
        this.time = time;
    }

    public static Session firstLaunchTime() {
        long first = PrefsStore.getLong(FIRST_LAUNCH, 0L);
        if (first == 0L) {
            first = System.currentTimeMillis();
            PrefsStore.putLong(FIRST_LAUNCH, first);
        }
        return new Session(first);
    }

    // Days since the first launch
    public int getCount() {
        return (int) ((System.currentTimeMillis() - time) / DAY);
    }
}
