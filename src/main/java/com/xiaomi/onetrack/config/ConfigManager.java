/*
 * Keeps a per-event configuration cache up to date by asking a server for the configuration of one
 * or more event IDs and storing the reply as CacheRecord entries through ConfigManager3. A request
 * sends device details plus each ID's stored string value as a signed form post, and only one
 * request runs at a time: concurrent callers are dropped, not queued. Freshness is tracked two
 * ways: each saved record gets a timestamp one to two days ahead, and a successful reply opens a
 * thirty-minute window per ID in an in-memory map. A main-looper Handler turns what-0 messages
 * carrying an event ID into posted tasks.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.cache.LoggingPoster;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.KeyProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.internal.codec.decode.StringDecoder;
import stringguard.runtime.internal.codec.decode.StringDecoder2;

/**
 * All state and members are static, so every caller in the process shares the same request guard,
 * expiry map and handler.
 */
public class ConfigManager {

    private static final String TAG;
    public static final String KEY_APP_ID;
    public static final String KEY_DEVICE_ID;
    private static final String KEY_ACTION;
    public static final String KEY_ITEMS;
    private static final String KEY_EXTRA;
    public static final String KEY_PACKAGE;
    public static final String KEY_REQUEST;
    private static final String KEY_SIGN;
    public static final String KEY_TIMESTAMP;
    private static final String KEY_STATUS;
    private static final String KEY_LIST;
    private static final String KEY_NAME;
    private static final String KEY_ENDPOINT;
    public static final String KEY_DATA;
    public static final String KEY_RESULT;

    private static final int DEFAULT_COUNT = 0;

    /**
     * Serves as both the length of the window markRequested opens and the upper bound
     * isRequestExpired accepts for a stored expiry.
     */
    private static final long THIRTY_MINUTES_MS = 30 * 60 * 1000L;
    /**
     * Saved timestamps always land less than two days ahead, so a record further ahead than this
     * cannot come from processItems and is treated as stale.
     */
    private static final long TWO_DAYS_MS = 2 * 24 * 60 * 60 * 1000L;
    /**
     * Also compared against the action code in processItem, where 0 takes the same path as
     * ACTION_TYPE_ONE.
     */
    private static final int STATUS_OK = 0;
    private static final int ACTION_TYPE_ONE = 1;
    private static final int ACTION_TYPE_TWO = 2;
    /**
     * Default and ceiling for the priority parsePriority returns, which is stored as a record's
     * version.
     */
    private static final int MAX_PRIORITY = 100;

    /**
     * Single-flight guard for requestFromServer; it is set by compareAndSet and cleared in that
     * method's finally block.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Maps an event ID to the time until which canRequest reports false; only markRequested writes
     * entries and none are removed here.
     */
    private static ConcurrentHashMap<String, Long> expiryTimes = new ConcurrentHashMap<>();
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
    /**
     * Only created here and handed out through getStatusMap; this class never reads or writes its
     * contents.
     */
    private static ConcurrentHashMap<String, Boolean> statusMap;

    static {
        statusMap = new ConcurrentHashMap<>();


        TAG = StringDecoder2.timer(new byte[]{}, 104);

        KEY_APP_ID = StringDecoder.appContext(new byte[]{}, 124);

        KEY_DEVICE_ID = StringDecoder2.timer(new byte[]{}, 61);

        KEY_PACKAGE = StringDecoder2.timer(new byte[]{}, 114);

        KEY_REQUEST = StringDecoder2.timer(new byte[]{}, 104);

        KEY_RESULT = StringDecoder2.timer(new byte[]{}, 184);

        KEY_DATA = StringDecoder.appContext(new byte[]{}, 172);

        KEY_TIMESTAMP = StringDecoder2.timer(new byte[]{}, 209);

        KEY_ACTION = StringDecoder.appContext(new byte[]{}, 92);

        KEY_NAME = StringDecoder.appContext(new byte[]{}, 232);

        KEY_ENDPOINT = StringDecoder2.timer(new byte[]{}, 104);

        KEY_ITEMS = StringDecoder.appContext(new byte[]{}, 96);

        KEY_EXTRA = StringDecoder2.timer(new byte[]{}, 206);

        KEY_STATUS = StringDecoder2.timer(new byte[]{}, 231);

        KEY_LIST = StringDecoder2.timer(new byte[]{}, 64);

        KEY_SIGN = StringDecoder.appContext(new byte[]{}, 41);
    }

    // A cached record is stale when missing, past its time, or more than two days ahead
    private static boolean isRecordStale(String eventId) {
        // Offline, the record is reported fresh so fetchConfig skips a request that could not
        // reach the server.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 218), StringDecoder.appContext(new byte[]{}, 99));
            return false;
        }
        CacheRecord record = ConfigManager3.getInstance().getEntry(eventId);
        if (record == null) {
            return true;
        }
        long timestamp = record.timestamp;
        // With now at 1,000,000 ms, a timestamp of 900,000 is stale (past), now plus one day is
        // fresh, and now plus three days is stale (beyond TWO_DAYS_MS).
        return timestamp < System.currentTimeMillis() || (timestamp - System.currentTimeMillis()) > TWO_DAYS_MS;
    }

    private static boolean isRequestExpired(String eventId) {
        Long expiry = expiryTimes.get(eventId);
        // Example: an expiry stored 10 minutes ahead gives false; one 5 minutes in the past, one
        // 40 minutes ahead, or no entry gives true.
        return expiry == null || (expiry - System.currentTimeMillis()) < 0 || (expiry - System.currentTimeMillis()) > THIRTY_MINUTES_MS;
    }

    /**
     * Skips the per-ID staleness check and requests every ID given; the list must be non-null
     * because requestFromServer logs it before its try block.
     */
    public static void fetchConfigs(List eventIds) {
        requestFromServer(eventIds);
    }

    /**
     * The request, when made, runs on the calling thread, since requestFromServer calls HttpUtil
     * and waits for its result.
     */
    public static void fetchConfig(String eventId) {
        if (isRecordStale(eventId)) {
            ArrayList eventIds = new ArrayList();
            eventIds.add(eventId);
            requestFromServer(eventIds);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 149), StringDecoder2.timer(new byte[]{}, 169));
        }
    }

    /**
     * Produces a JSON array with one object per ID pairing it with ConfigManager3's stored string
     * for it, e.g. two IDs give two objects in input order; if an exception stops the loop, the
     * objects built so far are returned.
     */
    private static String buildItemsJson(List<String> eventIds) {
        JSONArray items = new JSONArray();
        try {
            for (int i = 0; i < eventIds.size(); i++) {
                JSONObject item = new JSONObject();
                String eventId = eventIds.get(i);
                item.put(StringDecoder.appContext(new byte[]{}, 215), eventId);
                item.put(StringDecoder.appContext(new byte[]{}, 206), ConfigManager3.getInstance().getStringValue(eventId));
                items.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items.toString();
    }

    public static void submitFetch(String eventId) {
        LoggingPoster.post(new SubmitFetchTask(eventId));
    }

    /**
     * A null or empty response, or a status other than STATUS_OK, returns without marking the IDs,
     * so canRequest keeps allowing them.
     */
    public static void handleResponse(String response, List<String> eventIds) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.optInt(StringDecoder.appContext(new byte[]{}, 116)) != STATUS_OK) {
                return;
            }
            // Marking happens before the items are parsed, so the thirty-minute window starts even
            // when the data section is missing or malformed and the resulting exception is only
            // logged.
            markRequested(eventIds);
            processItems(responseJson.optJSONObject(StringDecoder.appContext(new byte[]{}, 230)).optJSONArray(StringDecoder.appContext(new byte[]{}, 188)), eventIds);
        } catch (Exception e) {
            Logger2.info(StringDecoder.appContext(new byte[]{}, 226), StringDecoder.appContext(new byte[]{}, 167) + e.toString());
        }
    }

    /**
     * Each ID's expiry becomes now plus thirty minutes; a repeated ID just overwrites its own
     * entry.
     */
    private static void markRequested(List<String> eventIds) {
        if (eventIds == null) {
            return;
        }
        if (eventIds.size() == 0) {
            return;
        }
        for (int i = 0; i < eventIds.size(); i++) {
            expiryTimes.put(eventIds.get(i), System.currentTimeMillis() + THIRTY_MINUTES_MS);
        }
    }

    /**
     * Runs in order: log, blocked check, claim the guard, build the form, post, parse. Any
     * exception is logged, and the guard is released whatever happens.
     */
    private static void requestFromServer(List<String> eventIds) {
        Logger2.info(StringDecoder.appContext(new byte[]{}, 143), StringDecoder.appContext(new byte[]{}, 111) + eventIds.toString());
        if (DeviceInfoUtil.isBlocked(StringDecoder.appContext(new byte[]{}, 182))) {
            return;
        }
        // A second caller arriving while a request is in flight returns here, and its IDs are not
        // retried later.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        // Form fields include OAID, device model, manufacturer, a device-type flag, package name,
        // OS version, device ID, region, channel, the items JSON from buildItemsJson and several
        // fixed values.
        Map<String, String> map = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            map.put(StringDecoder.appContext(new byte[]{}, 28), OaidProvider.getInstance().getOaid(context));
            map.put(StringDecoder2.timer(new byte[]{}, 229), DeviceInfoUtil.getDeviceModel());
            map.put(StringDecoder.appContext(new byte[]{}, 17), DeviceInfoUtil.getManufacturer());
            map.put(StringDecoder2.timer(new byte[]{}, 158), DeviceInfoUtil.isMiui() ? StringDecoder2.timer(new byte[]{}, 221) : StringDecoder2.timer(new byte[]{}, 65));
            map.put(StringDecoder2.timer(new byte[]{}, 73), StringDecoder2.timer(new byte[]{}, 139));
            map.put(StringDecoder2.timer(new byte[]{}, 145), AppContext.getPackageName());
            map.put(StringDecoder2.timer(new byte[]{}, 60), DeviceInfoUtil.getOsVersion());
            map.put(StringDecoder2.timer(new byte[]{}, 193), DeviceUtil.getDeviceId());
            map.put(StringDecoder.appContext(new byte[]{}, 165), DeviceInfoUtil.getRegion());
            map.put(StringDecoder2.timer(new byte[]{}, 69), buildItemsJson(eventIds));
            map.put(StringDecoder2.timer(new byte[]{}, 220), AppContext.getChannel());
            map.put(StringDecoder.appContext(new byte[]{}, 91), StringDecoder.appContext(new byte[]{}, 253));
            map.put(StringDecoder2.timer(new byte[]{}, 180), StringDecoder.appContext(new byte[]{}, 28));
            String url = KeyProvider.getInstance().getConfigUrl();
            Logger2.info(StringDecoder.appContext(new byte[]{}, 73), StringDecoder2.timer(new byte[]{}, 40) + url);
            // The reply string goes to handleResponse, which ignores it when empty.
            String response = HttpUtil.postFormWithSign(url, map, true);
            Logger2.info(StringDecoder.appContext(new byte[]{}, 188), StringDecoder2.timer(new byte[]{}, 247) + response);
            handleResponse(response, eventIds);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 149), StringDecoder2.timer(new byte[]{}, 17) + e.getMessage());
        } finally {
            // Without this reset an exception would leave the guard set and every later request
            // would return early.
            running.set(false);
        }
    }

    /**
     * A single nextRefreshTime is drawn per reply and shared by every record saved from it; e.g. a
     * random draw of 43,200,000 puts it 1.5 days ahead, and the maximum, 86,399,999, stays just
     * under the two-day limit isRecordStale enforces.
     */
    private static void processItems(JSONArray items, List<String> eventIds) throws JSONException {
        Logger2.info(StringDecoder.appContext(new byte[]{}, 147), StringDecoder2.timer(new byte[]{}, 139));
        // Next refresh time: between one and two days from now
        long nextRefreshTime = (System.currentTimeMillis() + 86400000L) + new Random().nextInt(86400000);
        // With items present, each item with a non-empty ID goes to processItem and requested IDs
        // the server left out get placeholder records; with no items, every requested ID gets a
        // placeholder.
        if (items != null && items.length() > 0) {
            ArrayList listedIds = new ArrayList();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // A null item yields an empty ID and is skipped, so it never reaches processItem.
                String eventId = item == null ? "" : item.optString(StringDecoder.appContext(new byte[]{}, 238));
                Logger2.info(StringDecoder2.timer(new byte[]{}, 197), StringDecoder2.timer(new byte[]{}, 48) + eventId);
                if (!TextUtils.isEmpty(eventId)) {
                    listedIds.add(eventId);
                    processItem(eventId, item, nextRefreshTime);
                }
            }
            // removeUnlisted removes entries from the caller's eventIds list, so the list passed
            // into handleResponse is changed.
            removeUnlisted(eventIds, nextRefreshTime, listedIds);
            return;
        }
        saveAll(eventIds, nextRefreshTime);
    }

    /**
     * Compares the item's integer value with the cached one: when the cache holds a positive value
     * and the item's is not greater, only the refresh time is saved. Otherwise the action decides:
     * 0 or 1 stores the whole item via saveItemWithAction, 2 merges lists via saveItem, and
     * anything else is logged with nothing saved. Example: cached 5, item 5 refreshes the time
     * only; cached 5, item 6 with action 2 calls saveItem; a cached 0 always proceeds to the
     * action.
     */
    private static void processItem(String eventId, JSONObject item, long nextRefreshTime) throws JSONException {
        int itemValue;
        if (item == null) {
            itemValue = 0;
        } else {
            itemValue = item.optInt(StringDecoder.appContext(new byte[]{}, 35));
        }
        int cachedValue = ConfigManager3.getInstance().getIntValue(eventId);
        Logger2.info(StringDecoder.appContext(new byte[]{}, 14), StringDecoder.appContext(new byte[]{}, 136) + cachedValue + StringDecoder.appContext(new byte[]{}, 193) + itemValue);
        if (cachedValue > 0 && itemValue <= cachedValue) {
            saveFallbackItem(item, nextRefreshTime);
            return;
        }
        // A null item yields -1, which falls into the log-only branch.
        int action = item != null ? item.optInt(StringDecoder2.timer(new byte[]{}, 184)) : -1;
        Logger2.info(StringDecoder2.timer(new byte[]{}, 39), StringDecoder2.timer(new byte[]{}, 144) + action);
        if (action != STATUS_OK && action != ACTION_TYPE_ONE) {
            if (action == ACTION_TYPE_TWO) {
                saveItem(item, nextRefreshTime);
            } else {
                Logger2.info(StringDecoder2.timer(new byte[]{}, 55), StringDecoder2.timer(new byte[]{}, 164));
            }
        } else {
            saveItemWithAction(item, nextRefreshTime, itemValue);
        }
    }

    /**
     * Saves one record only when the item has a given key; its extras come from mergeWithCache and
     * are null if that merge threw.
     */
    private static void saveItem(JSONObject item, long nextRefreshTime) {
        ArrayList records = new ArrayList();
        if (item != null && item.has(StringDecoder2.timer(new byte[]{}, 219))) {
            CacheRecord record = new CacheRecord();
            record.data = item.optString(StringDecoder2.timer(new byte[]{}, 216));
            String key = item.optString(StringDecoder2.timer(new byte[]{}, 125));
            record.key = key;
            record.version = (long) parsePriority(item);
            record.timestamp = nextRefreshTime;
            record.extras = mergeWithCache(key, item);
            records.add(record);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 73), StringDecoder2.timer(new byte[]{}, 153));
        }
        if (!records.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(records);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 124), StringDecoder2.timer(new byte[]{}, 72));
        }
    }

    /**
     * The record carries only the key and the new refresh time; data, version and extras stay at
     * their defaults.
     */
    private static void saveFallbackItem(JSONObject item, long nextRefreshTime) {
        ArrayList records = new ArrayList();
        if (item != null) {
            CacheRecord record = new CacheRecord();
            record.key = item.optString(StringDecoder.appContext(new byte[]{}, 140));
            record.timestamp = nextRefreshTime;
            records.add(record);
        }
        if (!records.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(records);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 57), StringDecoder.appContext(new byte[]{}, 81));
        }
    }

    /**
     * The value parameter is not read here; the item itself is mutated and stored as the record's
     * extras.
     */
    private static void saveItemWithAction(JSONObject item, long nextRefreshTime, int value) throws JSONException {
        ArrayList records = new ArrayList();
        if (item != null) {
            CacheRecord record = new CacheRecord();
            record.data = item.optString(StringDecoder.appContext(new byte[]{}, 38));
            record.key = item.optString(StringDecoder2.timer(new byte[]{}, 119));
            record.version = (long) parsePriority(item);
            record.timestamp = nextRefreshTime;
            // When the item lacks this key, a list from the cached entry's extras is copied into
            // the item so the stored extras keep it.
            if (!item.has(StringDecoder2.timer(new byte[]{}, 247))) {
                CacheRecord entry = ConfigManager3.getInstance().getEntry(record.key);
                if (entry != null) {
                    JSONObject cachedExtras = entry.extras;
                    if (cachedExtras != null && cachedExtras.optJSONArray(StringDecoder2.timer(new byte[]{}, 118)) != null) {
                        JSONArray cachedList = entry.extras.optJSONArray(StringDecoder2.timer(new byte[]{}, 142));
                        item.put(StringDecoder2.timer(new byte[]{}, 11), cachedList);
                    }
                }
            }
            record.extras = item;
            records.add(record);
        }
        if (!records.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(records);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 138), StringDecoder2.timer(new byte[]{}, 100));
        }
    }

    /**
     * Out-of-range values are clamped to the ceiling: -5 gives 100, 150 gives 100, 40 gives 40,
     * and a missing field defaults to 100. A null item throws inside the try and the catch returns
     * the initial 100.
     */
    private static int parsePriority(JSONObject item) {
        int priority = MAX_PRIORITY;
        try {
            priority = item.optInt(StringDecoder.appContext(new byte[]{}, 88), 100);
            return (priority < 0 || priority > MAX_PRIORITY) ? MAX_PRIORITY : priority;
        } catch (Exception e) {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 100), StringDecoder.appContext(new byte[]{}, 242) + e.getMessage());
            return priority;
        }
    }

    /**
     * Looks up the cached entry by the item's key, merges its stored list with the item's list,
     * writes the result back into the same item and returns it; any exception returns null
     * instead.
     */
    private static JSONObject mergeWithCache(String eventId, JSONObject item) {
        try {
            CacheRecord entry = ConfigManager3.getInstance().getEntry(eventId);
            JSONArray cachedList = entry != null && entry.extras != null ? entry.extras.optJSONArray(StringDecoder.appContext(new byte[]{}, 121)) : null;
            JSONArray itemList = item.optJSONArray(StringDecoder2.timer(new byte[]{}, 226));
            item.put(StringDecoder.appContext(new byte[]{}, 255), mergeArrays(cachedList, itemList));
            return item;
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 201), StringDecoder2.timer(new byte[]{}, 122) + e.toString());
            return null;
        }
    }

    // Entries of the second array replace same-named entries of the first; some are only dropped
    private static JSONArray mergeArrays(JSONArray cached, JSONArray update) {
        // The result starts as the cached array itself, so the cached entry's extras array is
        // modified in place when it exists.
        JSONArray merged = cached;
        int i = 0;
        while (true) {
            try {
                if (update == null || i >= update.length()) {
                    break;
                }
                JSONObject entry = update.optJSONObject(i);
                String name = entry.optString(StringDecoder2.timer(new byte[]{}, 159));
                // Only the first entry with a matching name is removed, so duplicates already in
                // the cached array beyond the first survive.
                for (int j = 0; merged != null && j < merged.length(); j++) {
                    if (TextUtils.equals(name, merged.optJSONObject(j).optString(StringDecoder2.timer(new byte[]{}, 54)))) {
                        merged.remove(j);
                        break;
                    }
                }
                // The update entry is appended only when it lacks one key, or has a second key
                // whose companion value differs from a fixed string; otherwise the old entry is
                // just dropped. Example: cached [a, b] with update [b'] gives [a, b'], since b'
                // goes to the end.
                if (!entry.has(StringDecoder2.timer(new byte[]{}, 128)) || (entry.has(StringDecoder.appContext(new byte[]{}, 166)) && !TextUtils.equals(entry.optString(StringDecoder.appContext(new byte[]{}, 59)), StringDecoder.appContext(new byte[]{}, 158)))) {
                    if (merged == null) {
                        merged = new JSONArray();
                    }
                    merged.put(entry);
                }
                i++;
            } catch (Exception e) {
                Logger2.error(StringDecoder2.timer(new byte[]{}, 144), StringDecoder.appContext(new byte[]{}, 176) + e.toString());
                // A null element in either array throws here and the partly merged array is
                // returned as it stands.
                return merged;
            }
        }
        return merged;
    }

    /**
     * Compares sizes, not contents: requested [a, b, c] with returned [a, c] saves a placeholder
     * for b, while requested [a, b] with returned [a, x] saves nothing. removeAll drops every copy
     * of a listed ID.
     */
    private static void removeUnlisted(List<String> eventIds, long nextRefreshTime, List<String> listedIds) {
        try {
            if (eventIds.size() != listedIds.size()) {
                eventIds.removeAll(listedIds);
                saveAll(eventIds, nextRefreshTime);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 179), StringDecoder2.timer(new byte[]{}, 235) + e.toString());
        }
    }

    /**
     * Each placeholder holds only the ID, version 100 and the shared refresh time, so
     * isRecordStale treats the ID as fresh until then; an empty list is still passed to
     * saveEntriesAsync.
     */
    private static void saveAll(List<String> eventIds, long nextRefreshTime) {
        try {
            ArrayList records = new ArrayList();
            for (int i = 0; i < eventIds.size(); i++) {
                CacheRecord record = new CacheRecord();
                record.key = eventIds.get(i);
                record.version = 100L;
                record.timestamp = nextRefreshTime;
                records.add(record);
            }
            ConfigManager3.getInstance().saveEntriesAsync(records);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 161), StringDecoder.appContext(new byte[]{}, 31) + e.toString());
        }
    }

    public static void submitConfig(JSONObject response) {
        LoggingPoster.post(new ScheduleTask(response));
    }

    /**
     * The constructor is private, so the static field created at class load is the only instance.
     */
    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.info(StringDecoder.appContext(new byte[]{}, 153), StringDecoder.appContext(new byte[]{}, 134) + message.what);
            // Only what code 0 is acted on; other codes are logged and ignored. A non-String obj
            // throws ClassCastException, which is caught and logged.
            if (message.what == 0) {
                Object obj = message.obj;
                if (obj == null) {
                    Logger2.info(StringDecoder2.timer(new byte[]{}, 28), StringDecoder.appContext(new byte[]{}, 161));
                    return;
                }
                try {
                    String eventId = (String) obj;
                    Logger2.info(StringDecoder2.timer(new byte[]{}, 120), StringDecoder.appContext(new byte[]{}, 42) + eventId);
                    // The handler itself only posts the task to LoggingPoster, keeping the looper
                    // thread free of further work.
                    LoggingPoster.post(new HandleResponseTask(this, eventId));
                } catch (Exception e) {
                    Logger2.error(StringDecoder.appContext(new byte[]{}, 67), StringDecoder2.timer(new byte[]{}, 36) + e.getMessage());
                }
            }
        }
    }

    public static ConfigHandler getHandler() {
        return handler;
    }

    public static ConcurrentHashMap<String, Boolean> getStatusMap() {
        return statusMap;
    }

    /**
     * Example: after a successful reply at time T, this returns false until T plus thirty minutes
     * and true after that.
     */
    public static boolean canRequest(String eventId) {
        return isRequestExpired(eventId);
    }
}
