/*
 * Keeps records in a local SQLite database: each record's JSON payload is encrypted before
 * insertion and decrypted when read back in batches. One lazily created instance owns a DbHelper,
 * and locking on that helper keeps insertRecord and deleteEvents from interleaving. Writes go
 * through enqueueWrite, which posts a task to HandlerPoster, and construction posts a cleanup
 * task. queryEvents gathers rows in its order-by order into a CacheRecord of payloads, row ids and
 * a last-batch flag. deleteEvents removes rows by id and sets the store-empty flag in UploadConfig
 * from the remaining row count.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.crypto.AesCipherUtil;
import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.crypto.KeyConverter;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SettingsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public class EventStore {

    /**
     * Set once by init under the class lock and read by getInstance, which calls init while it is
     * still null.
     */
    private static EventStore instance;
    private static final String KEY_PREFIX = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 170);
    private static final String KEY_SUFFIX = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 57);
    private static final int MAX_RECORD_COUNT = 300;
    private static final int MAX_RETRY_COUNT = 7;
    /**
     * Cap on the summed character length of decrypted JSON per batch in queryEvents: 300 * 1024 =
     * 307200. The row that reaches the cap is still included.
     */
    private static final int MAX_CHUNK_SIZE = 300 * 1024;

    /**
     * Ciphertext larger than 200 * 1024 = 204800 bytes is dropped by insertRecord instead of
     * stored.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;
    private static final boolean DEBUG = false;

    private DbHelper dbHelper;

    /**
     * One static receiver instance, shared by every registration that registerReceiver makes.
     */
    private static BroadcastReceiver receiver = new IntentReceiver();

    /**
     * Private, so instances come only from init. The cleanup task is posted once for each
     * constructed instance.
     */
    private EventStore() {
        Context applicationContext = AppContext.getContext();
        dbHelper = new DbHelper(applicationContext);
        scheduleCleanup();
    }


    /**
     * Registers the shared receiver for two actions. init calls this on every call, including
     * calls that find the instance already created.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 156));
        intentFilter.addAction(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 250));
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Opens the database at version 1, and onCreate runs a single SQL statement. onUpgrade is
     * empty, so raising DATABASE_VERSION runs no migration.
     */
    public static class DbHelper extends SQLiteOpenHelper {

        private static final int DATABASE_VERSION = 1;

        private static final String CREATE_TABLE_SQL = null;

        public static final String COLUMN_TYPE = null;

        public static final String COLUMN_DATA = null;

        public static final String COLUMN_NAME = null;

        public static final String COLUMN_TIME = null;

        public static final String COLUMN_ID = null;

        public static final String COLUMN_CREATED_AT = null;

        public static final String COLUMN_EXTRA = null;

        public static final String COLUMN_PRIORITY = null;

        public static final String COLUMN_SIZE = null;

        public DbHelper(Context context) {
            // A null CursorFactory makes SQLiteOpenHelper use the default cursor.
            super(context, u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 26),
                    null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the database file is first created.
            db.execSQL(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 10));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Counts every row of the table with queryNumEntries. It takes no lock, so the count can
     * change while an insert or delete holds dbHelper.
     */
    public long getCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 162));
    }

    /**
     * Static entry point that lets code outside the class reach the private insertRecord.
     */
    public static void writeEvent(EventStore store, EventData eventData) {
        store.insertRecord(eventData);
    }

    /**
     * On first use this goes through init with the application context, which also registers the
     * receiver. Later calls just return the instance.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs under the dbHelper monitor. Invalid data is logged and dropped before the database is
     * opened.
     */
    private void insertRecord(EventData eventData) {
        synchronized (dbHelper) {
            if (!eventData.isValid()) {
                Logger2.warn(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 222), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 60) + eventData.getPackageName());
                return;
            }
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 108), eventData.getEventName());
            values.put(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 244), eventData.getAppId());
            values.put(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 156), eventData.getPackageName());
            values.put(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 117), eventData.getPriority());
            // The insert time comes from the wall clock, not from the record.
            values.put(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 15), System.currentTimeMillis());
            // The size check is done on the ciphertext because that is what gets stored. A payload
            // whose ciphertext is 250 KB fails the 200 KB check and returns before insert, so
            // nothing is written and the flags stay untouched.
            byte[] encrypted = encrypt(eventData.getData().toString());
            if (encrypted.length > MAX_BLOB_SIZE) {
                Logger2.error(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 29), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 59));
                return;
            }
            values.put(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 141), encrypted);
            long rowId = writableDatabase.insert(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 152), null, values);
            Logger2.debug(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 178), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 20) + rowId);
            // insert returns -1 on failure, so the follow-up steps run only when a row was
            // actually written.
            if (rowId != -1) {
                // getCount is an extra query, so it runs only when debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 103), u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 113) + getCount());
                }
                long now = System.currentTimeMillis();
                // For one specific package name, the insert time is also saved through
                // SettingsUtil.
                if (u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 164).equals(eventData.getPackageName())) {
                    SettingsUtil.saveEventTime(now);
                }
                // Clears the store-empty flag that deleteEvents sets once the table reaches zero
                // rows.
                UploadConfig.setStoreEmpty(false);
            }
        }
    }

    /**
     * Double-checked creation under the class lock allows only one instance. Receiver registration
     * sits outside the check, so it repeats on every call.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * The caller never touches the database here. synchronized guards only the post; the write
     * itself later locks dbHelper inside insertRecord.
     */
    public synchronized void enqueueWrite(EventData eventData) {
        HandlerPoster.post(new RecordSaveTask(this, eventData));
    }

    /**
     * Returns null in three cases: no row was collected, any exception occurred, or a blob was too
     * big for the cursor (after the table has been cleared).
     */
    public CacheRecord queryEvents(int priority) {
        Cursor cursor = null;
        try {
            try {
                // Reads all columns of all rows with no filter. The priority checks below depend
                // on the order-by clause putting lower priorities first.
                cursor = dbHelper.getReadableDatabase().query(
                        u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 210),
                        null,
                        null,
                        null,
                        null,
                        null,
                        u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 27));
                int idIndex = cursor.getColumnIndex(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 130));
                int columnIndex2 = cursor.getColumnIndex(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 225));
                cursor.getColumnIndex(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 105));
                cursor.getColumnIndex(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 252));
                int dataIndex = cursor.getColumnIndex(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 100));
                int priorityIndex = cursor.getColumnIndex(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 171));
                int columnIndex5 = cursor.getColumnIndex(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 231));
                JSONArray jsonArray = new JSONArray();
                ArrayList<Long> ids = new ArrayList<>();
                int length = 0;
                boolean firstRow = true;
                int count = 0;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    cursor.getLong(columnIndex5);
                    cursor.getString(columnIndex2);
                    byte[] blob = cursor.getBlob(dataIndex);
                    // A null blob, or a failed decryption, leaves json null.
                    String json = blob != null ? decrypt(blob) : null;
                    // Only the first row's priority is checked against the requested one
                    if (firstRow) {
                        // For example, with a requested priority of 1 and a first row of priority
                        // 2, the loop breaks before adding anything, so ids stays empty and null
                        // is returned.
                        int rowPriority = cursor.getInt(priorityIndex);
                        if (rowPriority > priority) {
                            Logger2.debug(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 126), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 168) + priority
                                    + u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 181) + rowPriority);
                            break;
                        }
                        firstRow = false;
                    }
                    // A JSONException here skips to the generic catch, which discards the whole
                    // batch and returns null.
                    JSONObject jsonObject = new JSONObject(json);
                    try {
                        jsonArray.put(jsonObject);
                        ids.add(Long.valueOf(id));
                        count++;
                    } catch (Exception e) {
                        Logger2.error(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 87), u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 205), e);
                    }
                    // Counts decrypted characters, not blob bytes. With rows of 100000 characters
                    // the total reaches 300000 after three rows, still under 307200, and 400000
                    // after the fourth, so the batch holds four rows.
                    length += json.length();
                    if (length >= MAX_CHUNK_SIZE) {
                        Logger2.debug(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 233), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 36) + length);
                        break;
                    }
                }
                // An empty batch closes the cursor and returns null, so callers never receive an
                // empty CacheRecord.
                if (ids.size() <= 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return null;
                }
                // Last batch when the cursor is exhausted or the next row has a higher priority
                boolean lastBatch = !cursor.moveToNext() || cursor.getInt(priorityIndex) > priority;
                // The moveToNext call in the line above also moved the cursor. isAfterLast is true
                // here only when no rows remain.
                if (cursor.isAfterLast()) {
                    Logger2.debug(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 207),
                            u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 189));
                }
                // The ids list holds the row ids that deleteEvents takes to remove this batch.
                CacheRecord cacheRecord = new CacheRecord(jsonArray, count, ids, lastBatch);
                if (cursor != null) {
                    cursor.close();
                }
                return cacheRecord;
            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 191),
                        u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 199), e);
                clearExpired();
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            } catch (Exception e) {
                Logger2.debug(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 84), "", e);
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
    }

    /**
     * A delete with a null where clause removes every row of the table. It takes no dbHelper lock,
     * and any failure is printed rather than thrown.
     */
    private void clearExpired() {
        try {
            dbHelper.getWritableDatabase().delete(
                    u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 42), null, null);
            Logger2.debug(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 107), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 43));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the constructor, and public so the cleanup can be posted again.
     */
    public void scheduleCleanup() {
        HandlerPoster.post(new OldRecordCleaner(this));
    }

    /**
     * The key from KeyConverter is turned into a hex string, and that string's bytes serve as the
     * AES key. The input string is encoded with the platform default charset.
     */
    public static byte[] encrypt(String str) {
        return AesCipherUtil.encrypt(str.getBytes(), HashUtils.toHexString(KeyConverter.getKey(), true).getBytes());
    }

    /**
     * Derives the same key as encrypt. It returns null when AesCipherUtil returns null instead of
     * plaintext.
     */
    public static String decrypt(byte[] encryptedData) {
        byte[] keyBytes = HashUtils.toHexString(KeyConverter.getKey(), true).getBytes();
        byte[] decryptedData = AesCipherUtil.decrypt(encryptedData, keyBytes);
        return decryptedData != null ? new String(decryptedData) : null;
    }

    public static DbHelper getDbHelper(EventStore store) {
        return store.dbHelper;
    }

    /**
     * Shares the dbHelper monitor with insertRecord. A null or empty list returns 0 without
     * opening the database.
     */
    public int deleteEvents(ArrayList<Long> ids) {
        synchronized (dbHelper) {
            if (ids != null && ids.size() != 0) {
                try {
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    // Initial capacity only, sized from the first id's digit count. Three 5-digit
                    // ids give (5 + 1) * 3 + 16 = 34, and StringBuilder grows past that if later
                    // ids are longer.
                    StringBuilder sb = new StringBuilder(((Long.toString(ids.get(0).longValue()).length() + 1) * ids.size()) + 16);
                    // The where clause is built from a fixed prefix, the first id, a separator
                    // before each later id, and a fixed suffix. The ids are appended as longs, so
                    // only their digits enter the clause.
                    sb.append(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 133));
                    sb.append(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 61));
                    sb.append(ids.get(0));
                    for (int i = 1; i < ids.size(); i++) {
                        sb.append(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 144));
                        sb.append(ids.get(i));
                    }
                    sb.append(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 165));
                    int deletedCount = writableDatabase.delete(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 12), sb.toString(), null);
                    Logger2.debug(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 115), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 185) + deletedCount);
                    // Recounts after the delete: zero remaining rows marks the store empty, and
                    // any other count marks it non-empty.
                    long count = getInstance().getCount();
                    UploadConfig.setStoreEmpty(count == 0);
                    Logger2.debug(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 172), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 177) + count);
                    return deletedCount;
                } catch (Exception e) {
                    Logger2.error(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 219), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 25) + e);
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }
}
