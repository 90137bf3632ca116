package sdk.core.module.support.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread after a delay. */
public final class DelayedRunner {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DelayedRunner() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
