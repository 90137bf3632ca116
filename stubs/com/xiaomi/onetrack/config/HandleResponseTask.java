package com.xiaomi.onetrack.config;

/** Stand-in for the onetrack SDK's task run when an event's config is due: fetches it. */
public final class HandleResponseTask implements Runnable {
    private final ConfigManager.ConfigHandler handler;
    private final String eventId;

    public HandleResponseTask(ConfigManager.ConfigHandler handler, String eventId) {
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        ConfigManager.fetchConfig(eventId);
    }
}
