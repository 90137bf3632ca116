package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the onetrack SDK's receiver that has the ping scheduler check the network. */
public final class SchedulerReceiver extends BroadcastReceiver {
    private final UploadScheduler scheduler;

    public SchedulerReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UploadScheduler.getHandler(scheduler).requestCheck(UploadScheduler.MSG_CHECK);
    }
}
