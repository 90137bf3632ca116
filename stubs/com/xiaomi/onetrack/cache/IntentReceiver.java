package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the onetrack SDK's receiver of the store's two broadcasts: handled off the main thread. */
public final class IntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoggingPoster.post(new IntentActionTask(this, intent));
    }
}
