package com.melvodor;

/** Polls the real-name server again after the delay (seconds) its last answer gave. */
public class DelayedRetryRunnable implements Runnable {

    private final JsonResponseCallback callback;
    private final int delay;

    public DelayedRetryRunnable(JsonResponseCallback callback, int delay) {
        this.callback = callback;
        this.delay = delay;
    }

    @Override
    public void run() {
        RealNameLoginActivity activity = callback.activity;
        activity.handler.postDelayed(() -> activity.poll(callback.text), delay * 1000L);
    }
}
