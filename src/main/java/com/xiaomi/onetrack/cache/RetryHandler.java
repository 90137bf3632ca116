/*
 * Queues and sends upload work on a Looper thread, with exponential backoff after failures.
 * Messages whose what is an event type call UploadManager.uploadBatch for that type. A failed
 * upload schedules a single WHAT_RETRY message, and retryWithBackoff keeps rescheduling it with a
 * doubling interval until a batch succeeds. A ConnectivityReceiver is registered to run on this
 * handler, and scheduleRetry or RetryStarter feed event-type messages in.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import obfuscator.strings.strings.decode.decode.StringDecoder;
import obfuscator.strings.strings.decode.decode.StringDecoder2;

public class RetryHandler extends Handler {
    private static final String LOG_TAG = null;
    private static final int SHORT_DELAY = 5 * 1000;
    private static final int MEDIUM_DELAY = 3 * SHORT_DELAY;
    /**
     * 20 * 5000 * 12 = 1,200,000 ms, the ceiling for the backoff interval.
     */
    private static final int MAX_DELAY = 20 * SHORT_DELAY * 12;


    private final int WHAT_RETRY = 1000;
    /**
     * 10,000 ms; interval starts here and returns here after a successful retry.
     */
    private final int BASE_INTERVAL = 2 * SHORT_DELAY;
    private final int MAX_INTERVAL = MAX_DELAY;
    /**
     * Changed only in retryWithBackoff and read when a retry is queued, so it is touched only on
     * this handler's thread.
     */
    private int interval = BASE_INTERVAL;
    private AtomicBoolean mRunning = new AtomicBoolean(false);
    private BroadcastReceiver receiver;

    public RetryHandler(Looper looper) {
        super(looper);
        receiver = new ConnectivityReceiver(this);
        registerConnectivityReceiver(AppContext.getContext());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // While uploads are disallowed, offline or the store is empty, the message is dropped and
        // nothing is rescheduled, which also ends any backoff chain until new messages arrive.
        if (!UploadConfig.canUpload()
                || !UploadConfig.isConnected()
                || UploadConfig.isStoreEmpty()) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 225)
                    + UploadConfig.canUpload()
                    + StringDecoder.decode(new byte[]{}, 241) + UploadConfig.isConnected()
                    + StringDecoder.decode(new byte[]{}, 185) + UploadConfig.isStoreEmpty()
            );
            return;
        }
        switch (msg.what) {
            case WHAT_RETRY:
                retryWithBackoff();
                return;
        }
        // msg.what doubles as the event type passed to uploadBatch.
        boolean result = UploadManager.getInstance().uploadBatch(msg.what);
        Logger2.log(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 35) + result
                + StringDecoder2.decode(new byte[]{}, 135) + msg.what);
        if (!result) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 215), StringDecoder2.decode(new byte[]{}, 88));
            // only one pending retry message at a time
            if (!hasMessages(WHAT_RETRY)) {
                sendEmptyMessageDelayed(WHAT_RETRY, interval);
                Logger2.log(StringDecoder2.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 74) + interval);
            }
        }
    }

    /**
     * Always uploads batch type 2, whatever event type first failed.
     */
    private void retryWithBackoff() {
        boolean result = UploadManager.getInstance().uploadBatch(2);
        if (!result) {
            // Clears any duplicate so exactly one retry stays pending.
            removeMessages(WHAT_RETRY);
            // double the interval on each failure, capped at MAX_INTERVAL
            interval *= 2;
            if (interval > MAX_INTERVAL){
                interval = MAX_INTERVAL;
            }
            Logger2.log(StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 159) + interval);
            sendEmptyMessageDelayed(WHAT_RETRY, interval);
        } else {
            // 重置间隔并结束任务
            interval = BASE_INTERVAL;
            Logger2.log(StringDecoder2.decode(new byte[]{}, 48), StringDecoder2.decode(new byte[]{}, 60));
        }
    }

    public void scheduleRetry(int eventType, boolean instantly) {
        // While a backoff retry is pending, new event-type requests are ignored.
        if (hasMessages(WHAT_RETRY)) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 15) + eventType);
            return;
        }
        // An instant request replaces any pending message of that type with one sent at once,
        // while a non-instant request keeps an existing pending one.
        if (instantly) {
            removeMessages(eventType);
        }
        if (!hasMessages(eventType)) {
            long delay = instantly ? 0 : UploadConfig.getDelay(eventType);
            Logger2.log(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 175) + eventType
                    + StringDecoder.decode(new byte[]{}, 106) + delay);
            sendDelayed(eventType, delay);
        }
    }

    private void registerConnectivityReceiver(Context context) {
        if (context == null) return;
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, 105));
            // Passing this handler makes the receiver's callbacks run on this handler's Looper
            // thread. Registration failures are logged and swallowed, leaving no connectivity
            // triggers.
            context.registerReceiver(receiver, filter, null, this);
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 142) + e);
        }
    }

    private void sendDelayed(int eventType, long delay) {
        // Removing first means a new send replaces, rather than adds to, a pending message of the
        // same type.
        removeMessages(eventType);
        Logger2.log(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 81) + eventType
                + StringDecoder2.decode(new byte[]{}, 246) + delay);
        sendEmptyMessageDelayed(eventType, delay);
    }

    public void runAsync() {
        LoggingPoster.post(new RetryRunnable(this));
    }

    /**
     * Static accessor for the shared running flag.
     */
    public static AtomicBoolean getRunning(RetryHandler handler) {
        return handler.mRunning;
    }
}
