package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.database.model.EventBatch;
import com.xiaomi.onetrack.database.model.EventRecord;
import com.xiaomi.onetrack.receiver.EventData;

/** Stand-in for the onetrack SDK's task that stores a batch's URL records for the pings. */
public final class ListenerTask implements Runnable {
    private final EventDatabase database;
    private final EventData event;

    public ListenerTask(EventDatabase database, EventData event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        if (event instanceof EventBatch && ((EventBatch) event).getEvents() != null) {
            for (EventRecord record : ((EventBatch) event).getEvents()) {
                EventDatabase.insert(database, record);
            }
        }
    }
}
