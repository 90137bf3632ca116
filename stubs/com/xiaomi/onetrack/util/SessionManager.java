package com.xiaomi.onetrack.util;

import java.util.UUID;

/** Stand-in for the onetrack SDK's session holder: one session id per process run. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
