package appruntime.platform.core.util.helper;

import sdk.game.core.common.util.MainThread;

/** Runs the social agents' work on the UI thread. */
public final class MainThreadPoster {

    private MainThreadPoster() {
    }

    public static void post(Runnable runnable) {
        MainThread.run(runnable);
    }
}
