/*
 * Lazily starts one HandlerThread and runs posted Runnables on its Looper, one at a time in
 * posting order. The thread starts on the first post and this code never stops it.
 */
package com.xiaomi.onetrack.database.worker;

import android.os.Handler;
import android.os.HandlerThread;

import stringcipher.runtime.internal.decoder.impl.StringDecoder;
import stringcipher.runtime.internal.decoder.impl.StringDecoder2;

public class BackgroundHandler {

    private static String threadName = StringDecoder2.decode(new byte[]{}, 0);

    private final static String TAG = StringDecoder.decode(new byte[]{}, 142);

    private static Handler handler;

    /**
     * Checked, then rechecked under the class lock, so concurrent first posts start only one
     * thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    HandlerThread ht = new HandlerThread(threadName);
                    ht.start();
                    handler = new Handler(ht.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        // The boolean returned by post is ignored.
        handler.post(runnable);
    }
}
