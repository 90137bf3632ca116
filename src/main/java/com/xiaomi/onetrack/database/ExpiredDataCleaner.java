/*
 * Deletes stored events older than a cutoff of midnight seven days ago, run as a Runnable. It
 * locks on the database's helper, so it cannot interleave with other code that synchronizes on the
 * same helper. It then queries for matching rows, deletes only when at least one exists, and logs
 * counts. Any exception is logged and swallowed, and the cursor is closed in finally either way.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import stringcipher.runtime.internal.decoder.impl.StringDecoder;
import stringcipher.runtime.internal.decoder.impl.StringDecoder2;

/**
 * 数据库中超过存活期的事件数据清理器
 */
public class ExpiredDataCleaner implements Runnable {

    /**
     * Supplies the helper that serves as both the lock and the source of the writable
     * SQLiteDatabase.
     */
    public final EventDatabase database;

    public ExpiredDataCleaner(EventDatabase database) {
        this.database = database;
    }


    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(database).getWritableDatabase();
                Calendar deadLineCal = Calendar.getInstance();
                deadLineCal.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a negative day of year rolls into the
                // previous year. On day 3 at 15:30, for example, this gives day -4, which becomes
                // December 27 of the prior year at 00:00:00. MILLISECOND is never cleared, so the
                // cutoff keeps the current millisecond fraction.
                deadLineCal.set(Calendar.DAY_OF_YEAR, deadLineCal.get(Calendar.DAY_OF_YEAR) - 7);
                deadLineCal.set(Calendar.HOUR_OF_DAY, 0);
                deadLineCal.set(Calendar.MINUTE, 0);
                deadLineCal.set(Calendar.SECOND, 0);
                long deadLineTime = deadLineCal.getTimeInMillis();
                String whereClause = StringDecoder.decode(new byte[]{}, 194);
                // The cutoff is passed as a bound argument string, not concatenated into the where
                // clause.
                String[] whereArgs = {Long.toString(deadLineTime)};
                cursor = db.query(StringDecoder.decode(new byte[]{}, 219), new String[]{}, whereClause, whereArgs,
                        null, null, StringDecoder.decode(new byte[]{}, 127));
                int deletedEvents = 0;
                // The query only serves as a presence check. The delete reuses the same clause and
                // arguments inside the same lock, so the rows it removes match the condition just
                // tested.
                if (cursor.getCount() != 0) {
                    deletedEvents = db.delete(StringDecoder2.decode(new byte[]{}, 154), whereClause, whereArgs);
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 217) + deletedEvents);
                }
                // The total row count is read only when debug logging is on.
                if (Logger2.isDebug) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 128) + database.getCount());
                }
            } catch (Exception e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 166) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
