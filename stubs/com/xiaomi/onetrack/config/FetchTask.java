package com.xiaomi.onetrack.config;

/** Stand-in for the onetrack SDK's task that refreshes the central config when it has expired. */
public final class FetchTask implements Runnable {
    @Override
    public void run() {
        ConfigManager2.refreshIfNeeded();
    }
}
