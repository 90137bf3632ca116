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

    private static final long THIRTY_MINUTES_MS = 30 * 60 * 1000L;
    private static final long TWO_DAYS_MS = 2 * 24 * 60 * 60 * 1000L;
    private static final int STATUS_OK = 0;
    private static final int ACTION_TYPE_ONE = 1;
    private static final int ACTION_TYPE_TWO = 2;
    private static final int MAX_PRIORITY = 100;

    private static AtomicBoolean running = new AtomicBoolean(false);
    private static ConcurrentHashMap<String, Long> expiryTimes = new ConcurrentHashMap<>();
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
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
    private static boolean isRecordStale(String str) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 218), StringDecoder.appContext(new byte[]{}, 99));
            return false;
        }
        CacheRecord record = ConfigManager3.getInstance().getEntry(str);
        if (record == null) {
            return true;
        }
        long timestamp = record.timestamp;
        return timestamp < System.currentTimeMillis() || (timestamp - System.currentTimeMillis()) > TWO_DAYS_MS;
    }

    private static boolean isRequestExpired(String str) {
        Long l = expiryTimes.get(str);
        return l == null || (l - System.currentTimeMillis()) < 0 || (l - System.currentTimeMillis()) > THIRTY_MINUTES_MS;
    }

    public static void fetchConfigs(List list) {
        requestFromServer(list);
    }

    public static void fetchConfig(String str) {
        if (isRecordStale(str)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(str);
            requestFromServer(arrayList);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 149), StringDecoder2.timer(new byte[]{}, 169));
        }
    }

    private static String buildItemsJson(List<String> list) {
        JSONArray jSONArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jSONObject = new JSONObject();
                String str = list.get(i);
                jSONObject.put(StringDecoder.appContext(new byte[]{}, 215), str);
                jSONObject.put(StringDecoder.appContext(new byte[]{}, 206), ConfigManager3.getInstance().getStringValue(str));
                jSONArray.put(jSONObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONArray.toString();
    }

    public static void submitFetch(String str) {
        LoggingPoster.post(new SubmitFetchTask(str));
    }

    public static void handleResponse(String str, List<String> list) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt(StringDecoder.appContext(new byte[]{}, 116)) != STATUS_OK) {
                return;
            }
            markRequested(list);
            processItems(jSONObject.optJSONObject(StringDecoder.appContext(new byte[]{}, 230)).optJSONArray(StringDecoder.appContext(new byte[]{}, 188)), list);
        } catch (Exception e) {
            Logger2.info(StringDecoder.appContext(new byte[]{}, 226), StringDecoder.appContext(new byte[]{}, 167) + e.toString());
        }
    }

    private static void markRequested(List<String> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            expiryTimes.put(list.get(i), System.currentTimeMillis() + THIRTY_MINUTES_MS);
        }
    }

    private static void requestFromServer(List<String> list) {
        Logger2.info(StringDecoder.appContext(new byte[]{}, 143), StringDecoder.appContext(new byte[]{}, 111) + list.toString());
        if (DeviceInfoUtil.isBlocked(StringDecoder.appContext(new byte[]{}, 182))) {
            return;
        }
        if (!running.compareAndSet(false, true)) {
            return;
        }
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
            map.put(StringDecoder2.timer(new byte[]{}, 69), buildItemsJson(list));
            map.put(StringDecoder2.timer(new byte[]{}, 220), AppContext.getChannel());
            map.put(StringDecoder.appContext(new byte[]{}, 91), StringDecoder.appContext(new byte[]{}, 253));
            map.put(StringDecoder2.timer(new byte[]{}, 180), StringDecoder.appContext(new byte[]{}, 28));
            String key = KeyProvider.getInstance().getConfigUrl();
            Logger2.info(StringDecoder.appContext(new byte[]{}, 73), StringDecoder2.timer(new byte[]{}, 40) + key);
            String postFormWithSign = HttpUtil.postFormWithSign(key, map, true);
            Logger2.info(StringDecoder.appContext(new byte[]{}, 188), StringDecoder2.timer(new byte[]{}, 247) + postFormWithSign);
            handleResponse(postFormWithSign, list);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 149), StringDecoder2.timer(new byte[]{}, 17) + e.getMessage());
        } finally {
            running.set(false);
        }
    }

    private static void processItems(JSONArray jSONArray, List<String> list) throws JSONException {
        Logger2.info(StringDecoder.appContext(new byte[]{}, 147), StringDecoder2.timer(new byte[]{}, 139));
        // Next refresh time: between one and two days from now
        long currentTimeMillis = (System.currentTimeMillis() + 86400000L) + new Random().nextInt(86400000);
        if (jSONArray != null && jSONArray.length() > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                String optString = optJSONObject == null ? "" : optJSONObject.optString(StringDecoder.appContext(new byte[]{}, 238));
                Logger2.info(StringDecoder2.timer(new byte[]{}, 197), StringDecoder2.timer(new byte[]{}, 48) + optString);
                if (!TextUtils.isEmpty(optString)) {
                    arrayList.add(optString);
                    processItem(optString, optJSONObject, currentTimeMillis);
                }
            }
            removeUnlisted(list, currentTimeMillis, arrayList);
            return;
        }
        saveAll(list, currentTimeMillis);
    }

    private static void processItem(String str, JSONObject jSONObject, long j) throws JSONException {
        int optInt;
        if (jSONObject == null) {
            optInt = STATUS_OK;
        } else {
            optInt = jSONObject.optInt(StringDecoder.appContext(new byte[]{}, 35));
        }
        int intValue = ConfigManager3.getInstance().getIntValue(str);
        Logger2.info(StringDecoder.appContext(new byte[]{}, 14), StringDecoder.appContext(new byte[]{}, 136) + intValue + StringDecoder.appContext(new byte[]{}, 193) + optInt);
        if (intValue > 0 && optInt <= intValue) {
            saveFallbackItem(jSONObject, j);
            return;
        }
        int optInt2 = jSONObject != null ? jSONObject.optInt(StringDecoder2.timer(new byte[]{}, 184)) : -1;
        Logger2.info(StringDecoder2.timer(new byte[]{}, 39), StringDecoder2.timer(new byte[]{}, 144) + optInt2);
        if (optInt2 != STATUS_OK && optInt2 != ACTION_TYPE_ONE) {
            if (optInt2 == ACTION_TYPE_TWO) {
                saveItem(jSONObject, j);
            } else {
                Logger2.info(StringDecoder2.timer(new byte[]{}, 55), StringDecoder2.timer(new byte[]{}, 164));
            }
        } else {
            saveItemWithAction(jSONObject, j, optInt);
        }
    }

    private static void saveItem(JSONObject jSONObject, long j) {
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null && jSONObject.has(StringDecoder2.timer(new byte[]{}, 219))) {
            CacheRecord record = new CacheRecord();
            record.data = jSONObject.optString(StringDecoder2.timer(new byte[]{}, 216));
            String optString = jSONObject.optString(StringDecoder2.timer(new byte[]{}, 125));
            record.key = optString;
            record.version = (long) parsePriority(jSONObject);
            record.timestamp = j;
            record.extras = mergeWithCache(optString, jSONObject);
            arrayList.add(record);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 73), StringDecoder2.timer(new byte[]{}, 153));
        }
        if (!arrayList.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(arrayList);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 124), StringDecoder2.timer(new byte[]{}, 72));
        }
    }

    private static void saveFallbackItem(JSONObject jSONObject, long j) {
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null) {
            CacheRecord record = new CacheRecord();
            record.key = jSONObject.optString(StringDecoder.appContext(new byte[]{}, 140));
            record.timestamp = j;
            arrayList.add(record);
        }
        if (!arrayList.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(arrayList);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 57), StringDecoder.appContext(new byte[]{}, 81));
        }
    }

    private static void saveItemWithAction(JSONObject jSONObject, long j, int i) throws JSONException {
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null) {
            CacheRecord record = new CacheRecord();
            record.data = jSONObject.optString(StringDecoder.appContext(new byte[]{}, 38));
            record.key = jSONObject.optString(StringDecoder2.timer(new byte[]{}, 119));
            record.version = (long) parsePriority(jSONObject);
            record.timestamp = j;
            if (!jSONObject.has(StringDecoder2.timer(new byte[]{}, 247))) {
                CacheRecord entry = ConfigManager3.getInstance().getEntry(record.key);
                if (entry != null) {
                    JSONObject jSONObject2 = entry.extras;
                    if (jSONObject2 != null && jSONObject2.optJSONArray(StringDecoder2.timer(new byte[]{}, 118)) != null) {
                        JSONArray optJSONArray = entry.extras.optJSONArray(StringDecoder2.timer(new byte[]{}, 142));
                        jSONObject.put(StringDecoder2.timer(new byte[]{}, 11), optJSONArray);
                    }
                }
            }
            record.extras = jSONObject;
            arrayList.add(record);
        }
        if (!arrayList.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(arrayList);
        } else {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 138), StringDecoder2.timer(new byte[]{}, 100));
        }
    }

    private static int parsePriority(JSONObject jSONObject) {
        int i = MAX_PRIORITY;
        try {
            i = jSONObject.optInt(StringDecoder.appContext(new byte[]{}, 88), 100);
            return (i < 0 || i > MAX_PRIORITY) ? MAX_PRIORITY : i;
        } catch (Exception e) {
            Logger2.info(StringDecoder2.timer(new byte[]{}, 100), StringDecoder.appContext(new byte[]{}, 242) + e.getMessage());
            return i;
        }
    }

    private static JSONObject mergeWithCache(String str, JSONObject jSONObject) {
        try {
            CacheRecord entry = ConfigManager3.getInstance().getEntry(str);
            JSONArray optJSONArray = entry != null && entry.extras != null ? entry.extras.optJSONArray(StringDecoder.appContext(new byte[]{}, 121)) : null;
            JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder2.timer(new byte[]{}, 226));
            jSONObject.put(StringDecoder.appContext(new byte[]{}, 255), mergeArrays(optJSONArray, optJSONArray2));
            return jSONObject;
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 201), StringDecoder2.timer(new byte[]{}, 122) + e.toString());
            return null;
        }
    }

    // Entries of the second array replace same-named entries of the first; some are only dropped
    private static JSONArray mergeArrays(JSONArray jSONArray, JSONArray jSONArray2) {
        JSONArray jSONArray3 = jSONArray;
        int i = STATUS_OK;
        while (true) {
            try {
                if (jSONArray2 == null || i >= jSONArray2.length()) {
                    break;
                }
                JSONObject optJSONObject = jSONArray2.optJSONObject(i);
                String optString = optJSONObject.optString(StringDecoder2.timer(new byte[]{}, 159));
                for (int i2 = STATUS_OK; jSONArray3 != null && i2 < jSONArray3.length(); i2++) {
                    if (TextUtils.equals(optString, jSONArray3.optJSONObject(i2).optString(StringDecoder2.timer(new byte[]{}, 54)))) {
                        jSONArray3.remove(i2);
                        break;
                    }
                }
                if (!optJSONObject.has(StringDecoder2.timer(new byte[]{}, 128)) || (optJSONObject.has(StringDecoder.appContext(new byte[]{}, 166)) && !TextUtils.equals(optJSONObject.optString(StringDecoder.appContext(new byte[]{}, 59)), StringDecoder.appContext(new byte[]{}, 158)))) {
                    if (jSONArray3 == null) {
                        jSONArray3 = new JSONArray();
                    }
                    jSONArray3.put(optJSONObject);
                }
                i++;
            } catch (Exception e) {
                Logger2.error(StringDecoder2.timer(new byte[]{}, 144), StringDecoder.appContext(new byte[]{}, 176) + e.toString());
                return jSONArray3;
            }
        }
        return jSONArray3;
    }

    private static void removeUnlisted(List<String> list, long j, List<String> list2) {
        try {
            if (list.size() != list2.size()) {
                list.removeAll(list2);
                saveAll(list, j);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 179), StringDecoder2.timer(new byte[]{}, 235) + e.toString());
        }
    }

    private static void saveAll(List<String> list, long j) {
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CacheRecord record = new CacheRecord();
                record.key = list.get(i);
                record.version = 100L;
                record.timestamp = j;
                arrayList.add(record);
            }
            ConfigManager3.getInstance().saveEntriesAsync(arrayList);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 161), StringDecoder.appContext(new byte[]{}, 31) + e.toString());
        }
    }

    public static void submitConfig(JSONObject jSONObject) {
        LoggingPoster.post(new ScheduleTask(jSONObject));
    }

    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.info(StringDecoder.appContext(new byte[]{}, 153), StringDecoder.appContext(new byte[]{}, 134) + message.what);
            if (message.what == STATUS_OK) {
                Object obj = message.obj;
                if (obj == null) {
                    Logger2.info(StringDecoder2.timer(new byte[]{}, 28), StringDecoder.appContext(new byte[]{}, 161));
                    return;
                }
                try {
                    String str = (String) obj;
                    Logger2.info(StringDecoder2.timer(new byte[]{}, 120), StringDecoder.appContext(new byte[]{}, 42) + str);
                    LoggingPoster.post(new HandleResponseTask(this, str));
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

    public static boolean canRequest(String str) {
        return isRequestExpired(str);
    }
}
