/*
 * Routes log filter settings from Java to a single static listener and declares native logging
 * entry points. setFilter passes the tag, level and mask straight to the registered listener, and
 * when no listener has been set it writes an error line to the Android log instead.
 */
package com.dorronex;

import android.util.Log;

import app.util.text.codec.strings.StringDecoder;
import app.util.text.codec.strings.StringDecoder2;

public class LogBridge {

    // Forwards to the registered listener; logs an error when none is set.
    public static void setFilter(String tag, int level, int mask) {
        // The field is read again on every call, so a listener set later takes effect for the next
        // call.
        if (logListener != null) {
            logListener.onLog(tag, level, mask);
        }
        else {
            Log.e(StringDecoder2.decodeString(new byte[] {}, 230), StringDecoder.decodeString(new byte[] {}, 56));
        }
    }

    /**
     * Native methods bound through JNI on first call; they throw UnsatisfiedLinkError if no loaded
     * library provides them.
     */
    public static native void UvSZiR(String first, String second);

    public static native void iOMhHjTFWpeHNxoogL();

    public static native void sxIYOeGshlOXWxYmBr(int first, int second);

    public static native void uBASpW(int level);

    public static native void unsfYsZIQiLFWrfhirhF(int level, String tag, String message, float payload, int flags);

    /**
     * One listener per process; setListener overwrites it, and null sends setFilter back to its
     * error-logging branch.
     */
    private static LogListener logListener;

    public interface LogListener {
        void onLog(String tag, int level, int mask);
    }

    public static void setListener(final LogListener listener) {
        logListener = listener;
    }

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;

    public static final int VALUE_0 = 0;
}
