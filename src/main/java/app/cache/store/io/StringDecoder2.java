/*
 * A singleton Handler bound to the main looper that forwards each incoming Message to registered
 * AppointEventListener objects, newest entry first, and only logs when nobody is registered. The
 * listener Vector is public and read here under synchronization, and nothing in this class adds or
 * removes entries, so registration happens from outside.
 */
package app.cache.store.io;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

import app.store.store.io.io.TextDecoder;

@SuppressWarnings("unused")
public class StringDecoder2 extends Handler {

    public static final String TAG = StringDecoder2.class.getSimpleName();

    public Vector<AppointEventListener> listeners = new Vector<>();

    public static class ActivityProvider {

        /**
         * Nested holder class, so the shared instance is created when ActivityProvider is first
         * touched, through either get method.
         */
        public final static StringDecoder2 INSTANCE = new StringDecoder2();

        public static StringDecoder2 get() {
            return INSTANCE;
        }

    }

    public StringDecoder2() {
        // Binding to the main looper makes handleMessage run on the UI thread whatever thread sent
        // the message.
        super(Looper.getMainLooper());
        Log.e(TAG, TextDecoder.decode(new byte[]{}, 231));
    }

    public static StringDecoder2 get() {
        return ActivityProvider.get();
    }

    // Stand-in for the hidden-string decoder its callers import: decodes nothing, returns a stable placeholder
    public static String decodeString(byte[] data, int index) {
        // The result carries only the index; data is not read.
        return "StringDecoder2#" + index;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // With an empty list the message is logged and dropped, not queued for later listeners.
        if (listenerCount() > 0) {
            notifyListeners(message);
        } else {
            Log.e(TAG, TextDecoder.decode(new byte[]{}, 57));
        }
    }

    public interface AppointEventListener {
        void onMessage(Message message);
    }

    public synchronized int listenerCount() {
        return listeners.size();
    }

    // Notifies listeners from last to first, working on a snapshot of the list
    public final void notifyListeners(Message message) {
        // Dispatching over a copy lets a listener add or remove entries during onMessage without
        // disturbing this loop.
        Object[] snapshot = listeners.toArray();
        for (int i = snapshot.length - 1; i >= 0; --i) {
            ((AppointEventListener) snapshot[i]).onMessage(message);
        }
    }

}
