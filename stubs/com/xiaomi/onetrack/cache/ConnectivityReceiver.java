package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the onetrack SDK's connectivity receiver: restarts the uploads off the main thread. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final RetryHandler handler;

    public ConnectivityReceiver(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LoggingPoster.post(new RetryStarter(this));
    }
}
