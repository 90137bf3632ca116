/*
 * Lazily starts one background looper thread and posts runnables to it, like the plain poster. It
 * also writes a debug log line with the current thread's id on every post and when the thread is
 * created. Because ensureHandler is public, callers can start the thread before their first post.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import stringcrypt.runtime.core.decode.impl.StringDecoder;
import stringcrypt.runtime.core.decode.impl.StringDecoder2;

/**
 * Posts runnables to a lazily started background handler thread and logs the calling thread.
 */
public class LoggingPoster {
    private static Handler handler;
    private static String threadName = StringDecoder.decode(new byte[]{}, 94);

    private static final String tag = StringDecoder2.decode(new byte[]{}, 136);

    public static void ensureHandler() {
        if (handler == null) {
            synchronized (LoggingPoster.class) {
                if (handler == null) {
                    // This runs only inside the inner check, so it logs once, on the call that
                    // creates the thread. The id is the caller's thread, not the new one.
                    Log.d(StringDecoder2.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 203) + Thread.currentThread().getId());
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        // Logged on every post before the handler is ensured, identifying the submitting thread.
        Log.d(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 81) + Thread.currentThread().getId());
        ensureHandler();
        handler.post(runnable);
    }
}
