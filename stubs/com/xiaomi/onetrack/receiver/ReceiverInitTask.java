package com.xiaomi.onetrack.receiver;

import android.content.Context;

/** Stand-in for the onetrack SDK's task that registers the logged broadcasts. */
public final class ReceiverInitTask implements Runnable {
    private final ReceiverManager manager;
    private final Context context;

    public ReceiverInitTask(ReceiverManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverManager.register(context);
    }
}
