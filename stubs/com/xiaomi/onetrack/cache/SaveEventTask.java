package com.xiaomi.onetrack.cache;

/** Stand-in for the onetrack SDK's task that appends one event to the first-launch file cache. */
public final class SaveEventTask implements Runnable {
    private final String pkg;
    private final String event;

    public SaveEventTask(String pkg, String event) {
        this.pkg = pkg;
        this.event = event;
    }

    @Override
    public void run() {
        RecordCache.saveEvent(pkg, event);
    }
}
