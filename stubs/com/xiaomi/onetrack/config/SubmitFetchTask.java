package com.xiaomi.onetrack.config;

/** Stand-in for the onetrack SDK's task that fetches one event's config. */
public final class SubmitFetchTask implements Runnable {
    private final String eventId;

    public SubmitFetchTask(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void run() {
        ConfigManager.fetchConfig(eventId);
    }
}
