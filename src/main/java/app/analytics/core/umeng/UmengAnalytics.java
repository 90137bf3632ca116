/*
 * Sends analytics events through the Umeng SDK, using only static state. The body of initialize
 * runs at most once: it records startTime and configures the Umeng agents. logLevel,
 * trackWithParams and onSourceChanged build a map with buildParams, which combines the device
 * fields from buildBaseParams with timing values. They hand that map to sendEvent, which adds the
 * device fields again through convertParams and posts it with ActivityProvider's context.
 */
package app.analytics.core.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.platform.common.context.activity.ActivityProvider;
import sdk.core.base.support.tools.AppConfig;
import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.common.util.Logger2;
import app.common.util.text.codec.StringDecoder;
import app.common.util.text.codec.StringDecoder2;

/**
 * 基于友盟（UMeng）的统计工具类。
 */
public class UmengAnalytics {
    public static final String active = StringDecoder.decodeString(new byte[]{}, 23);
    private static String wifiSsid = "";
    /**
     * The flag is set before any SDK call, so a second initialize returns at once even if the
     * first one threw partway.
     */
    private static boolean initialized = false;
    /**
     * Zero until initialize runs; buildParams measures its elapsed-time value from here.
     */
    private static long startTime;

    public static void logLevel(String event, int seconds) {
        Log.i(StringDecoder.decodeString(new byte[]{}, 253), StringDecoder.decodeString(new byte[]{}, 198) + event);
        sendEvent(event, buildParams(event, seconds));
    }

    public static void initialize(Context context) {
        if (initialized) return;
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        // 读取友盟 AppKey 与推送密钥
        String appKey = AppConfig.readValue(context, StringDecoder2.decodeString(new byte[]{}, 197));
        String pushSecret = AppConfig.readValue(context, StringDecoder.decodeString(new byte[]{}, 202));
        String channel = DeviceInfo.getChannel();
        Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 147), StringDecoder2.decodeString(new byte[]{}, 203) + channel);
        UMConfigure.init(context, appKey, channel, 1, pushSecret);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void trackWithParams(String C_EVENT, Map<String, Object> mParams) {
        HashMap<String, Object> params = buildParams(C_EVENT, 0);
        // Caller entries are copied after the built ones, so a caller key that matches a timing or
        // device key replaces it.
        if (mParams != null) params.putAll(mParams);

        sendEvent(C_EVENT, params);
    }

    private static HashMap<String, Object> buildParams(String event, int seconds) {
        HashMap map = buildBaseParams(null);
        // Milliseconds since initialize. The int cast keeps only the low 32 bits, so a long gap
        // can wrap, and any negative result becomes 0.
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        if (elapsed < 0) elapsed = 0;
        map.put(StringDecoder2.decodeString(new byte[]{}, 139), Integer.valueOf(elapsed));
        // 未传入时长时按距 FeedAdLoader.getStartTime() 的秒数计算
        if (seconds == 0) seconds = (int) ((System.currentTimeMillis() - FeedAdLoader.getStartTime()) / 1000);
        // 超过 40 秒时按 40 记录
        if (seconds > 40) {
            // Example: 95 s after FeedAdLoader's start, seconds is 95, so 40 is stored both as an
            // Integer and as the string "40", plus a third fixed entry that the under-limit branch
            // does not add.
            map.put(StringDecoder.decodeString(new byte[]{}, 253), Integer.valueOf(40));
            map.put(StringDecoder.decodeString(new byte[]{}, 203), 40 + "");
            map.put(StringDecoder2.decodeString(new byte[]{}, 213), StringDecoder.decodeString(new byte[]{}, 59));
        } else {
            // Example: seconds of 12 is stored as Integer 12 and as the string "12" under this
            // branch's keys.
            map.put(StringDecoder2.decodeString(new byte[]{}, 238), Integer.valueOf(seconds));
            map.put(StringDecoder2.decodeString(new byte[]{}, 127), seconds + "");
        }
        return map;
    }

    /**
     * 加入公共参数后再复制调用方参数
     */
    public static HashMap<String, Object> convertParams(Map<String, Object> params) {
        HashMap<String, Object> map = new HashMap();

        map.put(StringDecoder.decodeString(new byte[]{}, 193), DeviceInfo.getAppPath());
        // Serial and token are added only when non-empty, so absent values leave their keys out
        // rather than mapping them to empty strings.
        if (!TextUtils.isEmpty(DeviceInfo.getStoredSerial()))
            map.put(StringDecoder2.decodeString(new byte[]{}, 234), DeviceInfo.getStoredSerial());
        if (!TextUtils.isEmpty(DeviceInfo.getSavedToken()))
            map.put(StringDecoder2.decodeString(new byte[]{}, 115), DeviceInfo.getSavedToken());
        map.put(StringDecoder.decodeString(new byte[]{}, 81), DeviceInfo.getAppName());
        if (params != null)
            for (String key : params.keySet()) map.put(key, params.get(key));
        return map;
    }

    public static void sendEvent(String path, Map<String, Object> param) {
        Log.i(StringDecoder.decodeString(new byte[]{}, 139), StringDecoder2.decodeString(new byte[]{}, 238) + path + StringDecoder.decodeString(new byte[]{}, 68) + param);
        // Without a current context from ActivityProvider, the event is logged but not sent.
        Context appUI = ActivityProvider.getInstance().getContext();
        // A non-null map is passed through convertParams, so common fields are added again; a null
        // map sends the bare event id.
        if (appUI != null) if (param != null)
                    MobclickAgent.onEventObject(appUI, path, convertParams(param));
                else MobclickAgent.onEvent(appUI, path);
    }

    public static HashMap<String, Object> buildBaseParams(Map<String, String> customParam) {
        HashMap<String, Object> map = new HashMap();
        map.put(StringDecoder2.decodeString(new byte[]{}, 48), DeviceInfo.getAppPath());

        if (!TextUtils.isEmpty(DeviceInfo.getStoredSerial()))
            map.put(StringDecoder.decodeString(new byte[]{}, 240), DeviceInfo.getStoredSerial());
        if (!TextUtils.isEmpty(DeviceInfo.getSavedToken()))
            map.put(StringDecoder.decodeString(new byte[]{}, 32), DeviceInfo.getSavedToken());
        map.put(StringDecoder.decodeString(new byte[]{}, 201), DeviceInfo.getAppName());
        if (customParam != null)
            for (String key : customParam.keySet()) map.put(key, customParam.get(key));
        return map;
    }

    public static void onSourceChanged(String event) {
        // The Wi-Fi SSID is refreshed only for one specific event id. Every event, matching or
        // not, is then sent with seconds 0, so the duration is derived from FeedAdLoader's start
        // time.
        if (StringDecoder2.decodeString(new byte[]{}, 104).equals(event))


            wifiSsid = DeviceInfo.getWifiSsid();


        sendEvent(event, buildParams(event, 0));
    }



    // A copy with Object values, as Umeng takes them; null gives an empty map
    public static HashMap<String, Object> copyMap(HashMap<String, String> map) {
        return map == null ? new HashMap<String, Object>() : new HashMap<String, Object>(map);
    }
}
