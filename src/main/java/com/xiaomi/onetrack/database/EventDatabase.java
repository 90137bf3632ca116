/*
 * Stores event records in one SQLite table and gives them back in batches for sending, skipping
 * rows whose retry delay has not yet passed. Callers get the process-wide instance from
 * getInstance or init; building it posts a cleanup task to the background handler. processAsync
 * posts each incoming event there as a task, insert writes a record, queryEvents reads up to 100
 * due rows, and deleteByIds, markEventsFailed and deleteRetriesExhausted shrink or update the
 * table afterwards. Every method that touches the database except getCount and clear locks on the
 * shared helper, so these steps never overlap across threads.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.database.model.EventRecord;
import com.xiaomi.onetrack.database.worker.BackgroundHandler;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.upload.QueryResult;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class EventDatabase {
    /**
     * Single owner of the SQLite connection, and also the lock object that serializes queryEvents,
     * insert, deleteByIds, markEventsFailed and deleteRetriesExhausted.
     */
    private final OpenHelper dbHelper;
    private static EventDatabase instance;

    /**
     * Private so that instances come only through init, which creates at most one.
     */
    private EventDatabase() {
        dbHelper = new OpenHelper(AppContext.getContext());
        // 初始化时执行清理任务
        scheduleCleanup();

    }

    /**
     * Deletes every row of the decoded table with no selection; queryEvents calls it after a row
     * proves too large for the cursor window. Errors are only printed, never rethrown.
     */
    private void clear() {
        try {
            String tableName = StringDecoder2.decode(new byte[]{}, 141);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(tableName, null, null);
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 177),
                    StringDecoder2.decode(new byte[]{}, 199));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询需要发送的事件
    public QueryResult queryEvents() {
        // Upper bound on one batch; once reached, the rest of the cursor is left unread and the
        // result is flagged as incomplete.
        final int MAX_QUERY_COUNT = 100;
        // Held for the whole read so that inserts or deletes on other threads cannot change rows
        // while the cursor is walked.
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                String tableName = StringDecoder.decode(new byte[]{}, 15);
                String orderBy = StringDecoder2.decode(new byte[]{},
                        205);
                // Reads every row in the decoded sort order; the due filter and the 100-row cap
                // are applied in Java, not in SQL.
                cursor = db.query(tableName, null, null, null, null, null, orderBy);
                int idIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 22));
                cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 133));
                cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 241));
                cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 151));
                int timestampIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 116));
                int dataIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 9));
                int retryIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 194));

                ArrayList<EventRecord> eventRecords = new ArrayList<>();
                int count = 0;
                // One clock reading for the whole pass, so every row is judged against the same
                // instant.
                long currentTime = System.currentTimeMillis();
                while (cursor.moveToNext()) {
                    int retryCount = cursor.getInt(retryIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    // Rows that are not yet due are skipped and do not count toward the cap. For
                    // example, with 150 rows of which only 30 are due, the loop reads all 150 and
                    // returns 30.
                    if (isDue(currentTime, timestamp, retryCount)) {
                        int id = cursor.getInt(idIndex);
                        String url = cursor.getString(dataIndex);
                        EventRecord record = new EventRecord();
                        record.setName(url);
                        record.setId(id);
                        record.setTimestamp(timestamp);
                        record.setStatus(retryCount);
                        eventRecords.add(record);
                        count++;
                        // Breaking here leaves the cursor on the 100th chosen row, not past the
                        // end, which the check after the loop relies on.
                        if (count >= MAX_QUERY_COUNT) {
                            break;
                        }
                    }
                }
                // Stays true when nothing was found or the loop ran off the end of the cursor;
                // becomes false only when records exist and the loop stopped early at the cap.
                boolean isAllQueried = true;
                if (eventRecords.size() > 0) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 233),
                            StringDecoder.decode(new byte[]{}, 218)
                                    + eventRecords.size());
                    if (cursor.isAfterLast()) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 215),
                                StringDecoder2.decode(new byte[]{}, 179));
                    } else {
                        isAllQueried = false;
                    }
                }
                return new QueryResult(count, eventRecords, isAllQueried);
            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 255),
                        StringDecoder.decode(new byte[]{},
                                210), e);
                clear();
            } catch (Exception e) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 184), "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            // Reached only after an exception, so callers must handle null as distinct from an
            // empty batch.
            return null;
        }
    }

    /**
     * Runs the cleaner on the background handler rather than the calling thread; the constructor
     * calls it once per instance.
     */
    public void scheduleCleanup() {
        BackgroundHandler.post(new ExpiredDataCleaner(this));
    }

    public void deleteRetriesExhausted() {
        synchronized (dbHelper) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getWritableDatabase();
                String selection = StringDecoder.decode(new byte[]{}, 87);
                // The retry limit is passed as a bound argument, so the same selection drives both
                // the existence query and the delete.
                String[] selectionArgs = {Long.toString(MAX_RETRY_COUNT)};
                cursor = db.query(StringDecoder.decode(new byte[]{}, 169),
                        new String[]{}, selection, selectionArgs,
                        null, null,
                        StringDecoder.decode(new byte[]{}, 177));
                // The delete runs only when the query matched at least one row.
                if (cursor.getCount() != 0) {  //找到可以删除的
                    int deleted = db.delete(StringDecoder.decode(new byte[]{}, 81), selection, selectionArgs);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 176),
                            StringDecoder2.decode(new byte[]{}, 14) + deleted);
                }
                // getCount adds a full count query, so it runs only when debug logging is on.
                if (Logger2.debugEnabled) {
                    long count = getCount();
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 43),
                            StringDecoder.decode(new byte[]{}, 189)
                                    + count);
                }
            } catch (Exception e) {
                Logger2.warn(StringDecoder2.decode(new byte[]{}, 7),
                        StringDecoder.decode(new byte[]{},
                                182) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }


    /**
     * Not synchronized on its own; inside this class it is called only from code that already
     * holds the helper lock.
     */
    public long getCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, StringDecoder2.decode(new byte[]{}, 191));
    }

    public static OpenHelper getHelper(EventDatabase db) {
        return db.dbHelper;
    }

    /**
     * 数据库操作类
     */
    public static class OpenHelper extends SQLiteOpenHelper {
        private static final String DEFAULT_NAME = StringDecoder2.decode(new byte[]{}, 86);
        /**
         * With version 1 and an empty onUpgrade, the schema is created only by onCreate on a fresh
         * database.
         */
        private static final int DATABASE_VERSION = 1;


        public OpenHelper(Context context) {
            super(context, DEFAULT_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs a single decoded SQL statement when the database file is first created.
            db.execSQL(StringDecoder2.decode(new byte[]{}, 232));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Falls back to AppContext when no caller has run init yet.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from both building one.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Hands the event to a ListenerTask on the background handler; failures to post are logged and
     * not thrown, so the caller never sees them.
     */
    public void processAsync(final EventData event) {
        try {
            BackgroundHandler.post(new ListenerTask(EventDatabase.this, event));
        } catch (Throwable e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 113),
                    StringDecoder.decode(new byte[]{},
                            26) + e.getMessage());
        }
    }

    /**
     * Static entry point to the private insert, for callers that hold an instance.
     */
    public static long insert(EventDatabase db, EventRecord eventRecord) {
        return db.insert(eventRecord);
    }

    private long insert(EventRecord eventRecord) {
        synchronized (dbHelper) {
            long id = -1;
            try {
                // Records that fail validation are logged and never reach the database; the result
                // is then -1.
                if (!eventRecord.isValid()) {
                    Logger2.info(StringDecoder.decode(new byte[]{}, 101),
                            StringDecoder2.decode(new byte[]{}, 200)
                                    + eventRecord.getContent());
                    return id;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put(StringDecoder.decode(new byte[]{},88), eventRecord.getExtra());
                cv.put(StringDecoder2.decode(new byte[]{},179), eventRecord.getKey());
                cv.put(StringDecoder.decode(new byte[]{},105), eventRecord.getContent());
                cv.put(StringDecoder2.decode(new byte[]{},19), eventRecord.getTimestamp());
                cv.put(StringDecoder2.decode(new byte[]{},153), eventRecord.getName());
                // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
                id = db.insert(StringDecoder2.decode(new byte[]{},255), null, cv);
                Logger2.debug(StringDecoder2.decode(new byte[]{},72),
                        StringDecoder.decode(new byte[]{},164)+id);
                if (Logger2.debugEnabled) {
                    long count = getCount();
                    Logger2.debug(StringDecoder.decode(new byte[]{-98, -6, -73, -40, -74, -33, -85, -60,
                                    -74, -5, -102, -12, -107, -14, -105, -27}, 223),
                            StringDecoder2.decode(new byte[]{},229)
                                    + count);
                }
            } catch (Throwable e) {
                Logger2.debug(StringDecoder.decode(new byte[]{},92),
                        StringDecoder.decode(new byte[]{},146) + e.getMessage());
                // Any Throwable, including errors from the debug count, yields -1 rather than a
                // partial id.
                return -1;
            }
            return id;
        }
    }

    // 根据事件ID进行删除
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            // A null or empty list returns 0 without opening the database.
            if (ids != null && ids.size() != 0) {
                int deleted = 0;
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Sizes the builder from the first id's digit count. For ids [7, 12, 305], the
                    // first id "7" has length 1, giving (1+1)*3+16 = 22 characters; the builder
                    // grows if longer ids need more room.
                    int capacity = (Long.toString(ids.get(0))
                            .length() + 1) * ids.size() + 16;
                    StringBuilder builder = new StringBuilder(capacity);
                    builder.append(WHERE_ID);
                    builder.append(StringDecoder2.decode(new byte[]{}, 230));
                    builder.append(ids.get(0));

                    int length = ids.size();
                    // Each id after the first is prefixed with SEPARATOR, so n ids produce n-1
                    // separators.
                    for (int index = 1; index < length; index++) {
                        builder.append(SEPARATOR).append(ids.get(index));
                    }
                    String where = builder.append(StringDecoder.decode(new byte[]{}, 32)).toString();

                    // The where string already holds the ids, so no bound arguments are passed.
                    deleted = db.delete(StringDecoder2.decode(new byte[]{}, 207), where, null);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 99),
                            StringDecoder.decode(new byte[]{}, 67)
                                    + deleted);
                    if (Logger2.debugEnabled) {
                        long count = getCount();
                        Logger2.debug(StringDecoder.decode(new byte[]{124, 24, 85, 58, 84, 61, 73, 38,
                                        84, 25, 120, 22, 119, 16, 117, 7}, 61),
                                StringDecoder.decode(new byte[]{},129)
                                        + count);
                    }
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 124),
                            StringDecoder2.decode(new byte[]{}, 25) + e);
                    // On failure it reports 0 deleted, the same as for an empty list.
                    return 0;
                }
                return deleted;
            } else {
                return 0;
            }
        }
    }

    private static final String WHERE_ID = StringDecoder.decode(new byte[]{}, 192);

    private static final String SEPARATOR = StringDecoder.decode(new byte[]{},180);

    /**
     * Runs one formatted statement per event id inside a single transaction, so either all ids are
     * updated or, after an exception, endTransaction rolls every change back.
     */
    public void markEventsFailed(ArrayList<Integer> eventIds) {
        synchronized (dbHelper) {
            try {
                // A null or empty list returns before any database work.
                if (eventIds == null || eventIds.size() <= 0) {
                    return;
                }

                StringDecoder2.decode(new byte[]{},188);

                SQLiteDatabase db = null;
                // 记录事务的结束方式，关闭失败时据此选择日志
                boolean finished = false;
                boolean successful = false;
                try {
                    db = dbHelper.getWritableDatabase();
                    // Opened after the writable handle is obtained; endTransaction in the finally
                    // block must pair with it.
                    db.beginTransaction();

                    for (int eventId : eventIds) {
                        db.execSQL(String.format(StringDecoder2.decode(new byte[]{},42), StringDecoder2.decode(new byte[]{},167), StringDecoder.decode(new byte[]{},48), StringDecoder2.decode(new byte[]{},220), StringDecoder.decode(new byte[]{},210), eventId));
                    }
                    // Without this mark, endTransaction would roll back every statement run in the
                    // loop.
                    db.setTransactionSuccessful();
                    successful = true;
                    finished = true;
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 216),
                            StringDecoder2.decode(new byte[]{}, 168) + e.getMessage());
                    // Set on both paths, so finished stays false only if a Throwable that is not
                    // an Exception escaped the loop; it then also reaches the outer catch.
                    finished = true;
                } finally {
                    // Also closes the database; the helper opens a fresh connection on the next
                    // getWritableDatabase call.
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e) {
                            // Picks the log message from how the transaction ended, since the
                            // close error alone does not show whether the updates were kept.
                            if (!finished) {
                                Logger2.error(StringDecoder2.decode(new byte[]{}, 31),
                                        StringDecoder.decode(new byte[]{},210) + e.getMessage());
                            } else if (successful) {
                                Logger2.error(StringDecoder2.decode(new byte[]{}, 20),
                                        StringDecoder2.decode(new byte[]{}, 240) + e.getMessage());
                            } else {
                                Logger2.error(StringDecoder2.decode(new byte[]{}, 68),
                                        StringDecoder2.decode(new byte[]{}, 207) + e.getMessage());
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 113),
                        StringDecoder.decode(new byte[]{},68)
                                + e.getMessage());
            }
        }
    }

    private static final int MAX_DB_SIZE = 200 * 1024;

    /**
     * A row is due when it has no retries, or when fewer than MAX_RETRY_COUNT retries have
     * happened and the configured delay for that count has passed since its insert time.
     */
    public boolean isDue(long now, long insertTime, int retryCount) {
        // Zero or negative counts are always due, so new rows go out on the first query.
        if (retryCount <= 0) {
            return true;
        }

        if (retryCount < MAX_RETRY_COUNT) {
            // The delay table is read at index retryCount - 1. For example, retryCount 2 uses
            // getDelay(1), so the row is due once at least that many milliseconds have passed
            // since it was inserted.
            int delay = UploadConfig.getDelay(retryCount - 1);
            // The absolute value means a timestamp later than now, for example after a clock
            // change, is still measured as a distance.
            long diff = Math.abs(now - insertTime);
            return diff >= delay;
        }
        // At or above the limit a row is never returned; deleteRetriesExhausted is what removes
        // such rows.
        return false;
    }

    private static final int MAX_AGE = 5 * 60;
    /**
     * Shared by isDue, which stops returning rows at this count, and deleteRetriesExhausted, which
     * binds it as the selection argument.
     */
    private static final int MAX_RETRY_COUNT = 4; // 4 Retries
}
