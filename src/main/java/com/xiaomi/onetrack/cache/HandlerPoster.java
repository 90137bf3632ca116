/*
 * Runs posted tasks off the caller's thread on one shared background looper thread, created on
 * first use. Tasks run one at a time, in the order they were posted.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;

import stringcrypt.runtime.core.decode.impl.StringDecoder;

/**
 * Poster that can process events asynchronously.
 */
public class HandlerPoster {
    private static Handler handler;
    private static String threadName = StringDecoder.decode(new byte[]{}, 49);

    private static final String tag = StringDecoder.decode(new byte[]{}, 118);

    private static void ensureHandler() {
        // Double-checked locking: the outer test skips the lock once the handler exists, and the
        // inner test stops two racing first callers from each starting a thread.
        if (handler == null) {
            synchronized (HandlerPoster.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
