/*
 * Saves one event to the store, passes it to the event database for asynchronous processing, logs
 * its package and data, then requests an upload at the event's own priority. Any exception is
 * logged as an error and ends the task.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.util.Logger2;

import stringcrypt.runtime.core.decode.impl.StringDecoder;
import stringcrypt.runtime.core.decode.impl.StringDecoder2;

/**
 * Task implemetation that can save event to database.
 */
public class RecordSaveTask implements Runnable {
    public final EventData event;
    public final EventStore database;

    public RecordSaveTask(EventStore database, EventData event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // The steps run in order, so a failed write skips the processing, the log and the
            // upload request.
            EventStore.writeEvent(database, event);
            EventDatabase.getInstance().processAsync(event);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 116),
                    StringDecoder.decode(new byte[]{}, 210) + event.getPackageName()
                            + StringDecoder.decode(new byte[]{}, 192) + event.getData().toString());
            // The event's priority is passed through unchanged, with false as the second argument.
            UploadManager.getInstance().scheduleUpload(event.getPriority(), false);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 207), e);
        }
    }
}
