/*
 * Runs event uploads on a dedicated background looper owned by a lazily created singleton.
 * Construction starts a HandlerThread, wraps its looper in SchedulerHandler and registers a
 * broadcast receiver built with this scheduler. Requests become messages keyed by code. A message
 * with code MSG_CHECK checks connectivity and, if connected, posts code 0 one second later, while
 * any other code runs EventUploader.upload on the handler thread. Because sendDelayed first
 * removes pending messages of the same code, each code has at most one queued message.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import protect.strings.codec.core.impl.StringDecoder;
import protect.strings.codec.core.impl.StringDecoder2;

public class UploadScheduler {
    private static final String TAG = null;

    /**
     * Message code that triggers a connectivity check instead of an upload; scheduleCheck uses
     * code 0, so it goes straight to uploading.
     */
    static final int MSG_CHECK = 10;

    private BroadcastReceiver receiver = new SchedulerReceiver(this);

    private SchedulerHandler handler;

    private static volatile UploadScheduler instance;

    private UploadScheduler() {
        // The thread must be started before getLooper is called: getLooper returns null for a
        // thread that is not alive, and otherwise waits until the looper is ready.
        HandlerThread thread = new HandlerThread(StringDecoder2.timer(new byte[]{}, 98));
        thread.start();
        handler = new SchedulerHandler(thread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static SchedulerHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

    /**
     * Asks for an upload under code 0, delayed by whatever UploadConfig gives for that code;
     * ignored while a code-0 message is already queued.
     */
    public void scheduleCheck() {
        handler.requestCheck(0);
    }

    /**
     * Double-checked locking: the volatile field publishes the fully built instance, and the lock
     * ensures one constructor call, hence one HandlerThread and one receiver registration.
     */
    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        // Without a context the scheduler still works, but no receiver is registered.
        if (context == null) {
            return;
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.appContext(new byte[]{}, 193));
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // A registration failure is only logged, so the constructor and getInstance still
            // complete.
            Logger2.log(StringDecoder2.timer(new byte[]{}, 97), StringDecoder.appContext(new byte[]{}, 56) + e);
        }
    }

    public static final class SchedulerHandler extends Handler {

        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        public void requestCheck(int code) {
            // Skips when a message of this code is pending, so repeated requests neither reset nor
            // add to the queued delay.
            if (!hasMessages(code)) {
                long delay = UploadConfig.getDelay(code);
                Logger2.log(StringDecoder.appContext(new byte[]{}, 135)
                        , StringDecoder2.timer(new byte[]{}, 179) + code + StringDecoder.appContext(new byte[]{}, 0) + delay);
                sendDelayed(code, delay);
            } else {
                Logger2.log(StringDecoder2.timer(new byte[]{}, 4)
                        , StringDecoder.appContext(new byte[]{}, 203) + code);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(StringDecoder2.timer(new byte[]{}, 28)
                    , StringDecoder2.timer(new byte[]{}, 117) + msg.what);
            // For example, a message with what 10 checks the network and, if connected, queues
            // code 0 for one second later; the return keeps it from also uploading now. If
            // offline, nothing is queued.
            if (msg.what == MSG_CHECK) {
                boolean networkValid = NetworkUtils.isNetworkConnected();
                Logger2.log(StringDecoder.appContext(new byte[]{}, 254),
                        StringDecoder2.timer(new byte[]{}, 64) + networkValid);
                if (networkValid) {
                    sendDelayed(0, 1000); //network is available, start the upload after 1 second
                }
                return;
            }
            // Runs on the handler thread, so uploads are serialized with every other message on
            // this looper.
            EventUploader.upload();
        }

        public void cancelAll() {
            // A null token removes every pending message and callback on this handler.
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int code, long delay) {
            // Clearing first keeps at most one queued message per code; unlike requestCheck, this
            // replaces a pending message and restarts its delay.
            removeMessages(code);
            Logger2.log(StringDecoder2.timer(new byte[]{}, 102)
                    , StringDecoder2.timer(new byte[]{}, 20) + code + StringDecoder.appContext(new byte[]{}, 90) + delay);
            sendEmptyMessageDelayed(code, delay);
        }
    }

}
