/*
 * Deletes stored events older than a cutoff set at local midnight seven days back, then records
 * whether the store is empty. The whole task holds the lock on the store's database helper. It
 * first queries for matching rows and deletes only when there are some. Failures are logged as
 * warnings, and the cursor is always closed.
 */
package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import stringcrypt.runtime.core.decode.impl.StringDecoder;
import stringcrypt.runtime.core.decode.impl.StringDecoder2;

/**
 * Task implemetation that can cleanup old events before a week.
 */
public class OldRecordCleaner implements Runnable {
    public final EventStore database;

    public OldRecordCleaner(EventStore database) {
        this.database = database;
    }

    @Override
    public void run() {
        // Code elsewhere that synchronizes on this same helper waits until the cleanup finishes.
        synchronized (EventStore.getDbHelper(database)) {
            Cursor cursor = null;
            try {
                final SQLiteDatabase dbInst = EventStore.getDbHelper(database).getWritableDatabase();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a negative day rolls back into the previous
                // year. For example, day 3 minus 7 gives -4, which becomes late December.
                // MILLISECOND is not reset and keeps the current value.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long sevenDaysAgo = calendar.getTimeInMillis();
                String selection = StringDecoder2.decode(new byte[]{}, 53);
                String[] selectionArgs = { Long.toString(sevenDaysAgo) };

                // Select * to readout all fields
                cursor = dbInst.query(StringDecoder2.decode(new byte[]{}, 252), new String[] {}, selection, selectionArgs,
                        null, null, StringDecoder2.decode(new byte[]{}, 180));
                // The delete reuses the same selection and cutoff argument, so it removes the rows
                // this query matched.
                if (cursor.getCount() != 0) {
                    int deleted = dbInst.delete(StringDecoder.decode(new byte[]{}, 224), selection, selectionArgs);
                    byte[] bytes = new byte[17];
                    bytes[0] = 43; bytes[1] = 111; bytes[2] = 122; bytes[3] = 112;
                    bytes[4] = 104; bytes[5] = 47; bytes[6] = 79; bytes[7] = 43;
                    bytes[8] = 51; bytes[9] = 55; bytes[10] = 72; bytes[11] = 81;
                    bytes[12] = 116; bytes[13] = 57; bytes[14] = 75; bytes[15] = 103;
                    bytes[16] = 10;
                    Logger2.debug(StringDecoder2.decode(bytes, 191),
                            StringDecoder.decode(new byte[]{}, 198) + deleted);
                }
                // The count comes from the EventStore singleton, not the store passed to this
                // task.
                long eventCount = EventStore.getInstance().getCount();
                UploadConfig.setStoreEmpty(eventCount == 0);
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 105),
                        StringDecoder2.decode(new byte[]{}, 117) + eventCount);

            } catch (Exception e) {
                // An exception thrown earlier skips the store-empty update above.
                Logger2.warn(StringDecoder2.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 187) + e);
            } finally {
                // The cursor is still null if opening the database or running the query threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
