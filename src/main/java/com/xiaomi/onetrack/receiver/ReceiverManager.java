/*
 * Lazily creates a single ReceiverManager whose constructor hands a ReceiverInitTask, built with
 * the application context, to LoggingPoster, and separately registers one shared ActionReceiver
 * for two intent actions.
 */
package com.xiaomi.onetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.cache.LoggingPoster;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public class ReceiverManager {
    private final static String TAG = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 13);
    private static ReceiverManager instance;
    private static BroadcastReceiver receiver = new ActionReceiver();

    private ReceiverManager(Context context) {
        Context appContext = context.getApplicationContext();
        LoggingPoster.post(new ReceiverInitTask(this, appContext));
    }

    public static void init(Context context) {
        // Only the first call creates the instance and posts the task; later calls, even with
        // another context, do nothing.
        if (instance == null) {
            instance = new ReceiverManager(context);
        }
    }

    public static void register(Context context) {
        registerReceiver(context);
    }

    /**
     * Each call builds a new filter and registers the same static receiver, so callers control how
     * often registration happens.
     */
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 46));
        filter.addAction(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 26));
        context.registerReceiver(receiver, filter);
    }
}
