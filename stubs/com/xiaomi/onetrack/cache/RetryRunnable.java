package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.crypto.ConfigManager;

/** Stand-in for the onetrack SDK's reconnect job: fetches the upload key, one run at a time. */
public final class RetryRunnable implements Runnable {
    private final RetryHandler handler;

    public RetryRunnable(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (RetryHandler.getRunning(handler).compareAndSet(false, true)) {
            try {
                ConfigManager.getInstance().getIdPair();
            } finally {
                RetryHandler.getRunning(handler).set(false);
            }
        }
    }
}
