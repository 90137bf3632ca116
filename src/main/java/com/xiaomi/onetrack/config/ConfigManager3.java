/*
 * Keeps an in-memory cache of per-app configuration records, backed by a SQLite database reached
 * through DatabaseHelper. Reads go through getEntry or findItem, which call loadEntry when a
 * record is missing or flagged dirty. loadEntry runs a QueryRecordTask through HandlerPoster and
 * waits up to five seconds for it. Writes go through saveEntries inside one transaction and flag
 * each written key dirty, so the next read fetches it again. The typed getters find a JSON item by
 * config ID inside a record's extras and return the caller's default on any miss or error.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.cache.HandlerPoster;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;
import obfuscation.runtime.strings.codec.decoder.StringDecoder2;

public class ConfigManager3 {
    /**
     * Returned by getLimit when the app ID is empty, no record can be loaded, or an error occurs;
     * readLimit also uses it as its fallback.
     */
    private static final int DEFAULT_LIMIT = 100;
    private static final String DEFAULT_NULL = null;
    /**
     * Per app ID: true after saveEntries writes the key, false after loadEntry stores a fresh
     * record. A key that is absent counts as clean.
     */
    private ConcurrentHashMap<String, Boolean> dirty;
    /**
     * Records by app ID; in this class only loadEntry puts values here, so a record changes only
     * when the database is read again.
     */
    private ConcurrentHashMap<String, CacheRecord> entries;
    private DatabaseHelper dbHelper;

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which happens on the
     * first get call, and the JVM runs that initialisation once.
     */
    public static class SingletonHolder {
        private static final ConfigManager3 INSTANCE = new ConfigManager3(null);

        private SingletonHolder() {
        }

        public static ConfigManager3 get() {
            return INSTANCE;
        }
    }

    /**
     * The task argument is ignored; SingletonHolder passes null just to reach this public
     * constructor.
     */
    public ConfigManager3(BatchDeleteTask task) {
        this();
    }

    /**
     * The context is read from AppContext at construction time, so it must be available when the
     * singleton is first requested.
     */
    private ConfigManager3() {
        this.entries = new ConcurrentHashMap<>();
        this.dirty = new ConcurrentHashMap<>();

        Context context = AppContext.getContext();

        dbHelper = new DatabaseHelper(context);
    }

    public static ConfigManager3 getInstance() {
        return SingletonHolder.get();
    }

    // Exposes the database helper of the given manager.
    public static DatabaseHelper getDbHelper(ConfigManager3 manager) {
        return manager.dbHelper;
    }

    // Writes the records synchronously through the given manager.
    public static void writeEntries(ConfigManager3 manager, ArrayList list) {
        // Runs saveEntries on the caller's thread, so the caller waits until the whole transaction
        // has finished.
        manager.saveEntries(list);
    }

    public void saveEntriesAsync(ArrayList<CacheRecord> entries) {
        // Returns as soon as the task is posted, without waiting for it to run.
        HandlerPoster.post(new BatchDeleteTask(this,entries));
    }

    public void deleteEntry(String appId) {
        DeleteRecordTask task = new DeleteRecordTask(this,appId);
        // The Runnable is wrapped with a null result so that get() can be used to wait for it to
        // finish.
        FutureTask<Void> future = new FutureTask<>(task, null);
        HandlerPoster.post(future);
        try {
            // get() has no timeout; any failure, including interruption, is printed and swallowed,
            // so callers never see an exception.
            future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty ID. If the reload fails, the error is logged and whatever
     * is cached is returned, which may be stale or null.
     */
    public CacheRecord getEntry(String appId) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 182), StringDecoder2.decode(new byte[]{}, 121) + appId);
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        Logger.debug(StringDecoder2.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 129) + this.dirty + StringDecoder2.decode(new byte[]{}, 120) + this.entries.get(appId));
        try {
            // containsKey is checked first so that a missing key never reaches booleanValue() on
            // null.
            if (this.entries.get(appId) == null || (this.dirty.containsKey(appId) && this.dirty.get(appId).booleanValue())) {
                loadEntry(appId);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 74) + e.getMessage());
        }
        return this.entries.get(appId);
    }

    /**
     * Upserts each record in one transaction. Rows matching the record key are counted first: if
     * any exist they are updated, otherwise a row is inserted. extras and data are put only when
     * non-null, so an update leaves those columns as they were.
     */
    private void saveEntries(ArrayList<CacheRecord> cacheRecords) {
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getWritableDatabase();
            db.beginTransaction();
            String selection = StringDecoder.decode(new byte[]{}, 149);
            for (CacheRecord cacheRecord : cacheRecords) {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, 6), cacheRecord.key);
                values.put(StringDecoder2.decode(new byte[]{}, 156), Long.valueOf(cacheRecord.timestamp));
                if (cacheRecord.extras != null) {
                    values.put(StringDecoder.decode(new byte[]{}, 255), cacheRecord.extras.toString());
                }
                if (cacheRecord.data != null) {
                    values.put(StringDecoder2.decode(new byte[]{}, 211), cacheRecord.data);
                }
                if (DatabaseUtils.queryNumEntries(db, StringDecoder.decode(new byte[]{}, 250), selection, new String[]{cacheRecord.key}) > 0) {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 18),
                            StringDecoder.decode(new byte[]{}, 224) + db.update(StringDecoder2.decode(new byte[]{}, 154), values, selection, new String[]{cacheRecord.key}));
                } else {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 229),
                            StringDecoder.decode(new byte[]{}, 234) + db.insert(StringDecoder2.decode(new byte[]{}, 187), null, values));
                }
                // The key is flagged before the commit. If a later record fails, this key stays
                // dirty, which only causes one extra reload.
                this.dirty.put(cacheRecord.key, true);
            }
            // Only a transaction marked successful is committed when endTransaction runs; the
            // catch branches end it without the mark, so it is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 90), ex);
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 70) + e);
                }
            }
            // Returns here because the transaction has already been ended above; the final block
            // must not end it a second time.
            return;
        } catch (Throwable t) {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 156) + e);
                }
            }
            // Any other throwable ends the transaction unsuccessfully and is then rethrown to the
            // caller.
            throw t;
        }
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 118) + e);
            }
        }
    }


    /**
     * A null result leaves both maps unchanged, so a dirty key stays dirty and the next read tries
     * again. A timeout or task error is only logged.
     */
    public void loadEntry(String appId) {
        QueryRecordTask task = new QueryRecordTask(this, appId);
        FutureTask<CacheRecord> future = new FutureTask<>(task);
        HandlerPoster.post(future);
        try {
            CacheRecord data = future.get(5, TimeUnit.SECONDS);
            if (data != null) {
                this.entries.put(appId, data);
                this.dirty.put(appId, false);
                if (Logger.debugEnabled) {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 41) + appId + StringDecoder2.decode(new byte[]{}, 116) + String.valueOf(data));
                }
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 30) + e.toString());
        }
    }

    /**
     * The record is loaded only when missing; dirty records are refreshed through findItem inside
     * getInt. Example: an item holding 20 returns 20. No matching item gives -1, so record.version
     * is returned instead. No record at all gives 100.
     */
    public long getLimit(String appId, String configID) {
        if (TextUtils.isEmpty(appId)) {
            return DEFAULT_LIMIT;
        }
        try {
            if (this.entries.get(appId) == null) {
                loadEntry(appId);
            }
            if (this.entries.get(appId) != null) {
                int limit = getInt(appId, configID, StringDecoder2.decode(new byte[]{}, 1), -1);
                // -1 stands for "no value", so an item that really stores -1 also falls through to
                // record.version.
                if (limit == -1) {
                    CacheRecord record = this.entries.get(appId);
                    if (record != null) {
                        Logger.debug(StringDecoder.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 21) + record.version);
                        return record.version;
                    }
                }
                Logger.debug(StringDecoder2.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 245) + limit);
                return (long) limit;
            }
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 167) + e.toString());
        }
        Logger.debug(StringDecoder2.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 124));
        return DEFAULT_LIMIT;
    }

    public static int resolveLimit(JSONObject jsonObject) {
        return readLimit(jsonObject);
    }

    /**
     * Reads an int with a default of 100 and keeps it only if it lies from 0 to 100. For example,
     * 150 or -5 become 100 and 0 stays 0. A null object throws inside the try and also gives 100.
     */
    private static int readLimit(JSONObject jsonObject) {
        try {
            int limit = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 147), DEFAULT_LIMIT);
            if (limit >= 0) {
                if (limit <= 100) {
                    return limit;
                }
            }
        } catch (Exception e) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 254), StringDecoder2.decode(new byte[]{}, 14) + e.getMessage());
        }
        return DEFAULT_LIMIT;
    }

    /**
     * JSONObject.getInt throws if the key is missing or cannot be converted to an int; the catch
     * turns that into defaultVal, as it does for a missing item.
     */
    public int getInt(String appId, String configID, String key, int defaultVal) {
        try {
            JSONObject jsonObject = findItem(appId, configID);
            if (jsonObject != null) {
                return jsonObject.getInt(key);
            }
            Logger.debug(StringDecoder.decode(new byte[]{}, 57), StringDecoder2.decode(new byte[]{}, 195));
            return defaultVal;
        } catch (Exception ex) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 243) + ex.toString());
            return defaultVal;
        }
    }

    /**
     * Same pattern as getInt: defaultVal is returned when there is no item or the key is missing
     * or of the wrong type.
     */
    public long getLong(String appId, String configID, String key, long defaultVal) {
        try {
            JSONObject jsonObject = findItem(appId, configID);
            if (jsonObject != null) {
                return jsonObject.getLong(key);
            }
            Logger.debug(StringDecoder2.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 37));
            return defaultVal;
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(new byte[]{}, 61), StringDecoder2.decode(new byte[]{}, 21) + ex.toString());
            return defaultVal;
        }
    }

    /**
     * Same fallback rules as getInt, using getDouble.
     */
    public double getDouble(String appId, String configID, String key, double defaultVal) {
        try {
            JSONObject jsonObject = findItem(appId, configID);
            if (jsonObject != null) {
                return jsonObject.getDouble(key);
            }
            Logger.debug(StringDecoder2.decode(new byte[]{}, 170), StringDecoder2.decode(new byte[]{}, 226));
            return defaultVal;
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 171) + ex.toString());
            return defaultVal;
        }
    }

    /**
     * Same fallback rules as getInt. getBoolean accepts a boolean or the strings "true"/"false"
     * and throws on anything else.
     */
    public boolean getBoolean(String appId, String configID, String key, boolean defaultVal) {
        try {
            JSONObject jsonObject = findItem(appId, configID);
            if (jsonObject != null) {
                return jsonObject.getBoolean(key);
            }
            Logger.debug(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 156));
            return defaultVal;
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 186) + ex.toString());
            return defaultVal;
        }
    }

    /**
     * Same fallback rules as getInt; getString converts a non-string value to text rather than
     * failing.
     */
    public String getString(String appId, String configID, String key, String defaultVal) {
        try {
            JSONObject jsonObject = findItem(appId, configID);
            if (jsonObject != null) {
                return jsonObject.getString(key);
            }
            Logger.debug(StringDecoder2.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 183));
            return defaultVal;
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 66) + ex.toString());
            return defaultVal;
        }
    }

    /**
     * Returns 0 when there is no record or no extras, and optInt also gives 0 when the key is
     * absent, so 0 cannot be told apart from a stored zero.
     */
    public int getIntValue(String appId){
        CacheRecord record = getEntry(appId);
        if(record!=null&&record.extras!=null){
            return record.extras.optInt(StringDecoder.decode(new byte[]{}, 186));
        }
        return 0;
    }

    public String getStringValue(String appId){
        CacheRecord record = getEntry(appId);
        if(record!=null){
            // This can be null: a record without data still returns its null field, and "" is
            // returned only when there is no record.
            return record.data;
        }
        return "";
    }

    /**
     * optString yields "" for a missing key, so every path that does not throw returns a non-null
     * string.
     */
    public String getConfigString(String appId) {
        CacheRecord entry = getEntry(appId);
        if(entry!=null && entry.extras!=null){
            return entry.extras.optString(StringDecoder.decode(new byte[]{}, 135));
        }

        return "";
    }

    /**
     * Requires both IDs to be non-empty. It reloads when the record is missing or dirty, then
     * scans the array in extras and returns the first object whose field equals configID. Errors,
     * such as a non-object element, end in a log and null.
     */
    private JSONObject findItem(String appId, String configID) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(configID)) {
            return null;
        }
        try {
            if (this.entries.get(appId) == null || (this.dirty.containsKey(appId) && this.dirty.get(appId).booleanValue())) {
                loadEntry(appId);
            }
            CacheRecord record = this.entries.get(appId);
            if (record == null || record.extras == null) {
                return null;
            }
            JSONArray jsonArray = record.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 187));
            if (jsonArray == null) {
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (TextUtils.equals(configID, object.optString(StringDecoder2.decode(new byte[]{}, 229)))) {
                    if (Logger.debugEnabled) {
                        Logger.debug(StringDecoder2.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 49) + (object != null ? object.toString() : ""));
                    }
                    return object;
                }
            }
            return null;
        } catch (Exception e) {
            // Logs through android.util.Log rather than Logger, unlike the other methods.
            Log.e(StringDecoder2.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 181) + e.toString());
            return null;
        }
    }

    /**
     * Unlike the typed getters, this reads configID as a top-level key of extras rather than
     * searching the item array. It returns false when the key is absent, and optBoolean gives
     * false for values that are not boolean-like.
     */
    public boolean getFlag(String appId, String configID) {
        try {
            CacheRecord record = getEntry(appId);
            if (record != null && record.extras != null && record.extras.has(configID)) {
                return record.extras.optBoolean(configID);
            }
            return false;
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 142) + e.toString());
            return false;
        }
    }
}
