/*
 * Keeps a map from positive event ids to positive integer settings, fetched from a server and
 * persisted through SettingsUtil. refreshIfNeeded fetches only when isConfigExpired reports
 * expiry, while forceRefresh always fetches. fetchConfig posts device parameters to the URL from
 * KeyProvider and hands the reply to saveConfig. saveConfig stores the data, version and next
 * expiry time, then clears the in-memory cache. getConfig rebuilds that cache lazily from the
 * stored data and falls back to a fixed three-entry map when nothing usable is stored.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.cache.LoggingPoster;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.KeyProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SettingsUtil;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.strings.runtime.decoding.impl.StringDecoder;
import obfuscation.strings.runtime.decoding.impl.StringDecoder2;

/**
 * 用于获取集中控制配置文件，主要模块：
 * 1、初始化，读取缓存
 * 2、检查配置文件是否有效，根据情况从服务器拉取
 * 3、其他模块可调用getConfig()进行结果读取
 */
public class ConfigManager2 {

    private static final String TAG_CONFIG_KEY = StringDecoder2.timer(new byte[] { }, 255);
    public static final String KEY_CONFIG_URL = StringDecoder.appContext(new byte[] { }, 239);
    private static final String KEY_CONFIG_VERSION = StringDecoder.appContext(new byte[] { }, 16);
    private static final String KEY_CONFIG_TIME = StringDecoder2.timer(new byte[] { }, 186);
    private static final String KEY_CONFIG_DATA = StringDecoder.appContext(new byte[] { }, 141);
    /**
     * Two days: 2*24*60*60*1000 = 172,800,000 ms, the furthest into the future a stored expiry
     * time may lie before it is treated as expired.
     */
    private static final long EXPIRE_INTERVAL_MS = 2 * 24 * 60 * 60 * 1000L;

    /**
     * Shared parsed map, filled lazily by getConfig and emptied by saveConfig after new data is
     * stored; getConfig returns this same object, so callers holding it see later changes.
     */
    private static ConcurrentHashMap<Integer, Integer> cache = new ConcurrentHashMap<>();

    public static void init() {
        LoggingPoster.post(new FetchTask());
    }

    /**
     * 检测配置文件是否过期，过期更新；未过期不更新
     */
    public static void refreshIfNeeded() {
        // When offline, isConfigExpired returns false, so this only logs and never fetches.
        if (isConfigExpired()) {
            fetchConfig();
        } else {
            Logger2.log(StringDecoder2.timer(new byte[] { }, 81), StringDecoder2.timer(new byte[] { }, 120));
        }
    }

    /**
     * 获取Config信息
     * @return 返回Config的Map
     */
    public static Map<Integer, Integer> getConfig() {
        try {
            // Stored data is parsed only while the cache is empty; once filled, later calls skip
            // parsing until saveConfig clears it.
            if (cache.isEmpty()) {
                String configData = SettingsUtil.getConfigData();
                if (!TextUtils.isEmpty(configData)) {
                    JSONObject rsp = new JSONObject(configData);
                    JSONArray jsonArray = rsp.optJSONArray(StringDecoder2.timer(new byte[] { }, 11));
                    // If the array key is absent, optJSONArray yields null and length() throws;
                    // the catch below absorbs it, the cache stays empty and defaults are returned.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject configInfo = jsonArray.getJSONObject(i);
                        int eventId = configInfo.optInt(StringDecoder2.timer(new byte[] { }, 216));
                        int configSetting = configInfo.optInt(StringDecoder.appContext(new byte[] { }, 158));
                        // optInt gives 0 for missing keys, so incomplete entries are skipped along
                        // with non-positive ones; a duplicate id keeps the last value read.
                        if (eventId <= 0 || configSetting <= 0) continue;
                        cache.put(eventId, configSetting);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(StringDecoder2.timer(new byte[] { }, 20), StringDecoder.appContext(new byte[] { }, 138) + e.toString());
        }
        // The fallback is a new HashMap built on every call, e.g. {1:1000, 2:15000, 3:900000}, so
        // edits to it are not kept.
        return cache.isEmpty() ? defaultConfig() : cache;
    }

    /**
     * 强制刷新配置文件
     */
    public static void forceRefresh() {
        fetchConfig();
    }

    /**
     * 确认配置文件是否过期
     * 1、存储的过期日期小于当前日期，或超过过期间隔EXPIRE_INTERVAL_MS，认为过期
     * 2、无效配置文件
     * 3、网络不允许时，不检查配置文件内容，认为有效
     * @return true配置文件过期
     */
    private static boolean isConfigExpired() {
        if (!com.xiaomi.onetrack.network.NetworkUtils.isNetworkConnected()) {
            Logger2.warn(StringDecoder.appContext(new byte[] { }, 113), StringDecoder.appContext(new byte[] { }, 212));
            return false;
        }
        String configData = SettingsUtil.getConfigData();
        // No stored data counts as expired whatever the stored time is.
        if (TextUtils.isEmpty(configData)) {
            return true;
        }
        long expireTimestamp = SettingsUtil.getConfigExpireTime();
        // Example: with now = 0 and a stored expiry of 200,000,000, the difference exceeds
        // 172,800,000, so it counts as expired. Values written by saveConfig lie 1 to 2 days ahead
        // and pass.
        return expireTimestamp < System.currentTimeMillis()
                || expireTimestamp - System.currentTimeMillis() > EXPIRE_INTERVAL_MS;
    }

    /**
     * 拉取集中控制配置信息
     */
    private static void fetchConfig() {
        // When this check reports blocked, nothing is sent and the stored config and expiry stay
        // unchanged.
        if (DeviceInfoUtil.isBlocked(StringDecoder.appContext(new byte[] { }, 48))) return;
        Map<String, String> params = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            params.put(StringDecoder.appContext(new byte[] { }, 186), OaidProvider.getInstance().getOaid(context));
            params.put(StringDecoder.appContext(new byte[] { }, 102), DeviceInfoUtil.getDeviceModel());
            params.put(StringDecoder.appContext(new byte[] { }, 211), DeviceInfoUtil.getManufacturer());
            params.put(StringDecoder.appContext(new byte[] { }, 135), DeviceInfoUtil.isMiui()
                    ? StringDecoder2.timer(new byte[] { }, 236) : StringDecoder2.timer(new byte[] { }, 162));
            params.put(StringDecoder2.timer(new byte[] { }, 84), StringDecoder.appContext(new byte[] { }, 77));
            params.put(StringDecoder2.timer(new byte[] { }, 41), AppContext.getAppInfo());
            params.put(StringDecoder2.timer(new byte[] { }, 54), DeviceInfoUtil.getOsVersion());
            params.put(StringDecoder.appContext(new byte[] { }, 94), DeviceUtil.getDeviceId());
            params.put(StringDecoder2.timer(new byte[] { }, 250), DeviceInfoUtil.getRegion());
            params.put(StringDecoder2.timer(new byte[] { }, 219), StringDecoder2.timer(new byte[] { }, 196));

            String url = KeyProvider.getInstance().getConfigUrl();
            // An IOException from the request skips saveConfig, leaving the stored config and
            // expiry as they were, so the next refreshIfNeeded tries again.
            String rsp = HttpUtil.postFormWithSign(url, params, true);
            Logger2.log(StringDecoder2.timer(new byte[] { }, 54), StringDecoder.appContext(new byte[] { }, 224) + url
                    + StringDecoder2.timer(new byte[] { }, 242) + rsp);
            saveConfig(rsp);
        } catch (IOException e) {
            Logger2.log(StringDecoder2.timer(new byte[] { }, 220), StringDecoder.appContext(new byte[] { }, 167) + e.toString());
        }
    }

    private static HashMap<Integer, Integer> defaultConfig() {
        HashMap<Integer, Integer> result = new HashMap<>();
        result.put(1, 1000);
        result.put(2, 15000);
        result.put(3, 900000);
        return result;
    }

    /**
     * 保存配置文件信息与版本，同时存储下一次拉取的时间
     */
    private static void saveConfig(String rsp) {
        // An empty reply is ignored without touching the expiry, so the next check still reports
        // expired.
        if (TextUtils.isEmpty(rsp)) return;
        try {
            JSONObject jsonObject = new JSONObject(rsp);
            int code = jsonObject.optInt(StringDecoder2.timer(new byte[] { }, 19));
            // Only code 0 is accepted; a reply lacking the code key also reads as 0 through
            // optInt. Any other code changes nothing.
            if (code == 0) {
                String version = jsonObject.optString(StringDecoder.appContext(new byte[] { }, 178));
                JSONObject data = jsonObject.optJSONObject(StringDecoder2.timer(new byte[] { }, 71));
                // Without a data object, the old data and version stay, but the expiry below is
                // still moved forward.
                if (data != null) {
                    JSONObject config = data.optJSONObject(StringDecoder.appContext(new byte[] { }, 226));
                    if (config != null) {
                        // The nested config object goes to KeyProvider before the whole data
                        // object is stored.
                        KeyProvider.getInstance().updateConfig(config);
                    }
                    SettingsUtil.setConfigData(data.toString());
                    // Clearing after storing makes the next getConfig parse the new data instead
                    // of returning stale entries.
                    cache.clear();
                    SettingsUtil.setConfigVersion(version);
                }
                // The next expiry is now + 86,400,000 ms plus a random value from 0 to 86,399,999.
                // For example, a random value of 43,200,000 gives now + 36 hours, spreading
                // fetches between one and two days.
                SettingsUtil.setConfigExpireTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                        + new Random().nextInt(24 * 60 * 60 * 1000));
            }
        } catch (JSONException e) {
            Logger2.log(StringDecoder2.timer(new byte[] { }, 157), StringDecoder2.timer(new byte[] { }, 210) + e.toString());
        }
    }
}
