/*
 * Holds one tracking event's fields (id, name, app id, package, priority, JSON payload, creation
 * time) with setters and a Builder, checks whether an event is usable, and assembles the common
 * JSON envelope sent with reported events. The envelope comes from one of two buildEvent paths: a
 * name-based one that reads app id, channel and package names from the configuration and settings
 * and stamps the current time, and an EventInfo-based one that takes those values from the event
 * itself. Both read device, session and network details through static helpers and use the key
 * names in EventKeys.
 */
package com.xiaomi.onetrack.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.EventInfo;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.ConvertUtil;
import com.xiaomi.onetrack.util.DeviceIdsInfo;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.SettingsUtil;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import org.json.JSONException;
import org.json.JSONObject;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public class EventData {
    private static final String TAG = null;
    /**
     * Stays 0 unless set through setEventId or the Builder; nothing in this class assigns it
     * otherwise.
     */
    private long eventId;
    private String eventName;
    private String appId;
    private String packageName;
    /**
     * Defaults to 0 when never set; EventItem fills it from configuration with a fallback of 1.
     */
    private int priority;
    private JSONObject data;
    /**
     * Milliseconds since the epoch when stamped by EventItem, which uses
     * System.currentTimeMillis().
     */
    private long createTime;
    public final static int TYPE_NONE = 0;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;


    public long getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }


    public int getPriority() {
        return priority;
    }

    public JSONObject getData() {
        return data;
    }


    public long getCreateTime() {
        return createTime;
    }

    /**
     * An event counts as valid only when the payload exists and contains both required keys and
     * the event name and app id are non-empty; package name, priority and creation time are not
     * checked. Any exception raised during the check is logged and the method returns false.
     */
    public boolean isValid() {
        try {
            if (data != null && data.has(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 113)) && data.has(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 54)) && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(appId)) {
                return true;
            }
        } catch (Exception e) {
            Logger.log(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 219), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 67), e);
        }
        return false;
    }

    /**
     * Leaves every field at its default (null or 0), so callers such as EventItem fill it through
     * the setters.
     */
    public EventData() {
    }

    /**
     * Collects the same seven fields as EventData; build passes the Builder to the private
     * constructor, which copies each value, so later changes to the Builder do not affect an event
     * already built, though the JSONObject is shared by reference.
     */
    public static class Builder {
        private long eventId;
        private String eventName;
        private String appId;
        private String packageName;
        private int priority;
        private JSONObject data;
        private long createTime;

        public Builder() {

        }

        public Builder setEventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }


        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setData(JSONObject data) {
            this.data = data;
            return this;
        }

        /**
         * Can be called repeatedly; each call returns a new EventData with the Builder's current
         * values, and unset fields keep their defaults.
         */
        public EventData build() {
            return new EventData(this);
        }
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    private EventData(Builder builder) {
        eventId = builder.eventId;
        eventName = builder.eventName;
        appId = builder.appId;
        packageName = builder.packageName;
        priority = builder.priority;
        data = builder.data;
        createTime = builder.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }


    /**
     * 构造埋点上报事件的json
     *
     * @param eventName     事件的名字
     * @param config        启动配置
     * @param eventHook     业务方的外部可干预事件的接口
     * @param deviceIDsInfo 设备ID信息
     * @param isTest        是否为测试事件
     * @param isAdEvent     是否为广告事件
     */
    public static JSONObject buildEvent(String eventName, Configuration config, OneTrack.IEventHook eventHook,
                                        DeviceIdsInfo deviceIDsInfo, boolean isTest, boolean isAdEvent) throws JSONException {
        // Passes an empty plugin id, which makes putPluginId fall back to the plugin id from the
        // configuration.
        return buildEvent(eventName, config, eventHook, "", deviceIDsInfo, isTest, isAdEvent);
    }


    /**
     * 构造埋点上报事件的json
     *
     * @param eventName     事件的名字
     * @param config        启动配置
     * @param eventHook     业务方的外部可干预事件的接口
     * @param pluginId      插件ID
     * @param deviceIDsInfo 设备ID信息
     * @param isTest        是否为测试事件
     * @param isAdEvent     是否为广告事件
     */
    public static JSONObject buildEvent(String eventName, Configuration config, OneTrack.IEventHook eventHook,
                                        String pluginId, DeviceIdsInfo deviceIDsInfo, boolean isTest,
                                        boolean isAdEvent) throws JSONException {

        // Fields written only for non-test events are added first; everything from the model
        // onward is written for every event, test or not.
        JSONObject jsonObject = new JSONObject();
        final Context context = AppContext.getContext();
        jsonObject.put(EventKeys.KEY_EVENT_NAME, eventName);
        if (!isTest) {
            // When DeviceInfoUtil reports a region override, its international check decides the
            // branch and the configuration flag is ignored; otherwise config.isInternational()
            // decides.
            if (DeviceInfoUtil.hasRegionOverride() ? DeviceInfoUtil.isInternationalRegion() : config.isInternational()) { // 国际版不采集did和oaid
                // 只有推荐事件才采集region，非推荐事件不采集
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    // The region key is omitted entirely when the region is null or empty, and
                    // also when no hook is supplied.
                    String region = DeviceUtil.getRegion(context);
                    if (!TextUtils.isEmpty(region)) {
                        jsonObject.put(EventKeys.KEY_REGION, region);
                    }
                }
            } else {
                // Domestic path: the device id and OAID are stored without an emptiness check;
                // with org.json a null value leaves the key absent.
                String did = DeviceUtil.getDeviceId(context);
                jsonObject.put(EventKeys.KEY_DEVICE_ID, did);
                jsonObject.put(EventKeys.KEY_OAID, OaidProvider.getInstance().getOaid(context));
            }
            // 会话id
            jsonObject.put(EventKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());

            // 增加插件id，pluginId为空时用配置中的插件id
            putPluginId(jsonObject, config, pluginId);
            // Package keys are added only when both SettingsUtil values are non-empty.
            putPackageNames(jsonObject, context);
            jsonObject.put(EventKeys.KEY_IS_TEST_PLACEHOLDER, DeviceInfoUtil.isTestPlaceholder());
        }
        jsonObject.put(EventKeys.KEY_MODEL, DeviceUtil.getModel());
        jsonObject.put(EventKeys.KEY_BRAND, DeviceUtil.getBrand());
        jsonObject.put(EventKeys.KEY_PLATFORM, u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 70));
        jsonObject.put(EventKeys.KEY_ROM, DeviceInfoUtil.getRom());
        jsonObject.put(EventKeys.KEY_RAM, DeviceInfoUtil.getRam());
        jsonObject.put(EventKeys.KEY_SYSTEM_STATE, DeviceInfoUtil.getSystemState());
        jsonObject.put(EventKeys.KEY_SDK_VERSION, AppContext.getSdkVersion());
        // Event time is the moment this envelope is built; the EventInfo overload uses the event's
        // own time instead.
        jsonObject.put(EventKeys.KEY_EVENT_TIME, System.currentTimeMillis());
        jsonObject.put(EventKeys.KEY_SYSTEM_INFO, DeviceInfoUtil.getSystemInfo());
        // The network type is converted with toString(), so getNetType has to return a non-null
        // value here.
        jsonObject.put(EventKeys.KEY_NETWORK, NetworkUtils.getNetType(context).toString());
        jsonObject.put(EventKeys.KEY_DEVICE_DETAIL, DeviceInfoUtil.getDeviceDetail());
        jsonObject.put(EventKeys.KEY_SDK_TYPE, u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 147));
        // Ad events report the configuration's ad app id instead of its regular app id, and the
        // is-ad flag below records which case applied.
        if (isAdEvent) {
            jsonObject.put(EventKeys.KEY_APP_ID, config.getAdEventAppId());
        } else {
            jsonObject.put(EventKeys.KEY_APP_ID, config.getAppId());
        }
        jsonObject.put(EventKeys.KEY_IS_AD, isAdEvent);
        jsonObject.put(EventKeys.KEY_APP_INFO, AppContext.getAppInfo());
        // An empty or null channel in the configuration is replaced by a fixed default string, so
        // the channel key is always present.
        String channel = TextUtils.isEmpty(config.getChannel()) ? u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 43) : config.getChannel();
        jsonObject.put(EventKeys.KEY_CHANNEL, channel);
        // A null mode falls back to APP; the stored value is the mode's type, not the enum itself.
        OneTrack.Mode mode = config.getMode() != null ? config.getMode() : OneTrack.Mode.APP;
        jsonObject.put(EventKeys.KEY_MODE, mode.getType());
        jsonObject.put(EventKeys.KEY_SETTING, ConvertUtil.convert(SettingsUtil.getSettingState()));
        // The debug key appears only while debug logging is on; it is never written as false.
        if (Logger.debugEnabled) {
            jsonObject.put(EventKeys.KEY_DEBUG, true);
        }
        // deviceIDsInfo is dereferenced without a null check, so both overloads need a non-null
        // value.
        jsonObject.put(EventKeys.KEY_DEVICE_IDS_INFO, deviceIDsInfo.getInfo());
        jsonObject.put(EventKeys.KEY_DEVICE_EXTRA, DeviceUtil.getDeviceExtra());
        jsonObject.put(EventKeys.KEY_IS_TEST, isTest);
        return jsonObject;
    }


    /**
     * 构造埋点上报事件的json
     *
     * @param data          数据
     * @param config        启动配置
     * @param eventHook     业务方的外部可干预事件的接口
     * @param deviceIDsInfo 设备ID信息
     * @param isTest        是否为测试事件
     * @param isAdEvent     是否为广告事件
     */
    public static JSONObject buildEvent(EventInfo data, Configuration config, OneTrack.IEventHook eventHook, DeviceIdsInfo deviceIDsInfo, boolean isTest, boolean isAdEvent) throws JSONException {

        // Mirrors the name-based overload, but takes event name, app id, channel, event time and
        // package names from the EventInfo, always uses the configuration's plugin id, does not
        // switch to the ad app id for ad events, and adds an origin key at the end.
        JSONObject jsonObject = new JSONObject();
        final Context context = AppContext.getContext();
        jsonObject.put(EventKeys.KEY_EVENT_NAME, data.getEventName());
        if (!isTest) { // 国际版不采集did和oaid
            if (DeviceInfoUtil.hasRegionOverride() ? DeviceInfoUtil.isInternationalRegion() : config.isInternational()) {
                // 只有推荐事件才采集region，非推荐事件不采集
                if (eventHook != null && eventHook.isRecommendEvent(data.getEventName())) {
                    String region = DeviceUtil.getRegion(context);
                    if (!TextUtils.isEmpty(region)) {
                        jsonObject.put(EventKeys.KEY_REGION, region);
                    }
                }
            } else {
                String did = DeviceUtil.getDeviceId(context);
                jsonObject.put(EventKeys.KEY_DEVICE_ID, did);
                jsonObject.put(EventKeys.KEY_OAID, OaidProvider.getInstance().getOaid(context));
            }
            // 会话id
            jsonObject.put(EventKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());

            // 插件id取自配置
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, config.getPluginId());

            // Both package names must be non-empty on the EventInfo; if either is missing, neither
            // key is written.
            if (!TextUtils.isEmpty(data.getPackageName()) && !TextUtils.isEmpty(data.getSecondaryPackage())) {
                jsonObject.put(EventKeys.KEY_PACKAGE_NAME, data.getPackageName());
                jsonObject.put(EventKeys.KEY_SECONDARY_PACKAGE, data.getSecondaryPackage());
            }
            jsonObject.put(EventKeys.KEY_IS_TEST_PLACEHOLDER, DeviceInfoUtil.isTestPlaceholder());
        }
        jsonObject.put(EventKeys.KEY_IS_AD, isAdEvent);
        jsonObject.put(EventKeys.KEY_MODEL, DeviceUtil.getModel());
        jsonObject.put(EventKeys.KEY_BRAND, DeviceUtil.getBrand());
        jsonObject.put(EventKeys.KEY_PLATFORM, u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 230));
        jsonObject.put(EventKeys.KEY_ROM, DeviceInfoUtil.getRom());
        jsonObject.put(EventKeys.KEY_RAM, DeviceInfoUtil.getRam());
        jsonObject.put(EventKeys.KEY_SYSTEM_STATE, DeviceInfoUtil.getSystemState());
        jsonObject.put(EventKeys.KEY_SDK_VERSION, AppContext.getSdkVersion());
        // Uses the time carried by the EventInfo rather than the current time.
        jsonObject.put(EventKeys.KEY_EVENT_TIME, data.getTime());
        jsonObject.put(EventKeys.KEY_SYSTEM_INFO, DeviceInfoUtil.getSystemInfo());
        jsonObject.put(EventKeys.KEY_NETWORK, NetworkUtils.getNetType(context).toString());
        jsonObject.put(EventKeys.KEY_DEVICE_DETAIL, DeviceInfoUtil.getDeviceDetail());
        jsonObject.put(EventKeys.KEY_SDK_TYPE, u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 95));
        // App id always comes from the EventInfo, even when isAdEvent is true; only the is-ad flag
        // reflects the ad case.
        jsonObject.put(EventKeys.KEY_APP_ID, data.getAppId());
        jsonObject.put(EventKeys.KEY_APP_INFO, AppContext.getAppInfo());
        // Same channel defaulting as the other overload, but based on the EventInfo's channel
        // rather than the configuration's.
        String channel = TextUtils.isEmpty(data.getChannel()) ? u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 99) : data.getChannel();
        jsonObject.put(EventKeys.KEY_CHANNEL, channel);
        OneTrack.Mode mode = config.getMode() != null ? config.getMode() : OneTrack.Mode.APP;
        jsonObject.put(EventKeys.KEY_MODE, mode.getType());
        jsonObject.put(EventKeys.KEY_SETTING, ConvertUtil.convert(SettingsUtil.getSettingState()));
        if (Logger.debugEnabled) {
            jsonObject.put(EventKeys.KEY_DEBUG, true);
        }
        jsonObject.put(EventKeys.KEY_DEVICE_IDS_INFO, deviceIDsInfo.getInfo());
        jsonObject.put(EventKeys.KEY_DEVICE_EXTRA, DeviceUtil.getDeviceExtra());
        jsonObject.put(EventKeys.KEY_IS_TEST, isTest);
        // Only this overload writes the origin key, so EventInfo-based envelopes can be told apart
        // from name-based ones.
        jsonObject.put(EventKeys.KEY_ORIGIN, u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 240));
        return jsonObject;
    }

    /**
     * Adds both package keys only when both values from SettingsUtil are non-empty, so this method
     * never writes one without the other.
     */
    private static void putPackageNames(JSONObject jsonObject, Context context) throws JSONException {
        String pkg = SettingsUtil.getPrimaryPackage();
        String secPkg = SettingsUtil.getSecondaryPackage();
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(secPkg)) {
            jsonObject.put(EventKeys.KEY_PACKAGE_NAME, pkg);
            jsonObject.put(EventKeys.KEY_SECONDARY_PACKAGE, secPkg);
        }
    }

    /**
     * A non-empty pluginId wins; null or empty falls back to config.getPluginId(), which the
     * overload without a pluginId parameter relies on by passing an empty string.
     */
    private static void putPluginId(JSONObject jsonObject, Configuration config, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, pluginId);
        } else {
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, config.getPluginId());
        }
    }

    /**
     * Key names shared by both buildEvent overloads; each is a public static field computed once
     * when EventKeys is first initialized.
     */
    public static class EventKeys {
        public static String KEY_EVENT_NAME = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 139);
        public static String KEY_DEVICE_ID = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 249);
        public static String KEY_OAID = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 173);
        public static String KEY_SPARE_ID = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 153);
        public static String KEY_REGION = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 214);
        public static String KEY_SPARE_INFO = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 127);
        public static String KEY_SESSION_ID = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 22);
        public static String KEY_MODEL = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 91);
        public static String KEY_BRAND = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 213);
        public static String KEY_PLATFORM = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 231);
        public static String KEY_ROM = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 58);
        public static String KEY_RAM = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 158);
        public static String KEY_SYSTEM_STATE = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 242);
        public static String KEY_APP_ID = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 70);
        public static String KEY_SDK_VERSION = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 36);
        public static String KEY_APP_INFO = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 177);
        public static String KEY_CHANNEL = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 3);
        public static String KEY_EVENT_TIME = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 114);
        public static String KEY_SYSTEM_INFO = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 168);
        public static String KEY_NETWORK = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 140);
        public static String KEY_DEVICE_DETAIL = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 182);
        public static String KEY_PLUGIN_ID = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 91);
        public static String KEY_SDK_TYPE = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 115);
        public static String KEY_PACKAGE_NAME = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 227);
        public static String KEY_SECONDARY_PACKAGE = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 60);
        public static String KEY_IS_TEST_PLACEHOLDER = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 63);
        public static String KEY_MODE = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 42);
        public static String KEY_SETTING = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 121);
        public static String KEY_DEBUG = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 100);
        public static String KEY_DEVICE_IDS_INFO = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 185);
        public static String KEY_DEVICE_EXTRA = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 147);
        public static String KEY_IS_AD = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 120);
        public static String KEY_IS_TEST = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 63);
        public static String KEY_SPARE_EXTRA = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 218);
        public static String KEY_EVENT_ITEMS = u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 90);
        public static String KEY_ORIGIN = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 57);
    }

}
