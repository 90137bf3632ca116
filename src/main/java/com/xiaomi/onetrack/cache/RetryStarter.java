/*
 * Runs on a connectivity change. It first starts the handler's async RetryRunnable. Then, if the
 * network is connected, it queues an upload message for event types 0, 1 and 2 at each type's
 * configured delay. Any failure is logged and swallowed.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import obfuscator.strings.strings.decode.decode.StringDecoder;
import obfuscator.strings.strings.decode.decode.StringDecoder2;

public class RetryStarter implements Runnable {
    public final ConnectivityReceiver receiver;

    public RetryStarter(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.handler.runAsync();

        try {
            boolean connected = NetworkUtils.isNetworkConnected();
            Logger2.log(StringDecoder.decode(new byte[]{-54, -70, -42, -71, -40, -68, -24, -127, -20, -119, -5}, 159),
                    StringDecoder2.decode(new byte[]{}, 172) + connected);
            if (connected) {
                // schedule each upload type that is not already pending
                int[] eventTypes = {0, 1, 2};
                for (int eventType : eventTypes) {
                    int delay = UploadConfig.getDelay(eventType);
                    // Unlike scheduleRetry, a pending WHAT_RETRY message does not stop these
                    // sends. Only a pending message of the same type is skipped.
                    if (!receiver.handler.hasMessages(eventType)) {
                        receiver.handler.sendEmptyMessageDelayed(eventType, delay);
                    }
                }
            }

        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 188) + e);
        }
    }

}
