package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the data SDK's report header: device, app and session fields, in the order set. */
public class HBean {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    private void put(String key, Object value) {
        fields.put(key, value);
    }

    public void setSdkType(int v) { put("sdkType", v); }
    public void setAndroid(String v) { put("android", v); }
    public void setOs(String v) { put("os", v); }
    public void setLang(String v) { put("lang", v); }
    public void setRegion(String v) { put("region", v); }
    public void setTimeZone(String v) { put("timeZone", v); }
    public void setImeiMd5(String v) { put("imeiMd5", v); }
    public void setImeiSha1(String v) { put("imeiSha1", v); }
    public void setImeiSha2(String v) { put("imeiSha2", v); }
    public void setUa(String v) { put("ua", v); }
    public void setOaid(String v) { put("oaid", v); }
    public void setDevAppId(String v) { put("devAppId", v); }
    public void setSdkJarVersion(String v) { put("sdkJarVersion", v); }
    public void setSdkServiceVersion(String v) { put("sdkServiceVersion", v); }
    public void setClientVersion(String v) { put("clientVersion", v); }
    public void setLocalTime(long v) { put("localTime", v); }
    public void setNetwork(String v) { put("network", v); }
    public void setFuid(String v) { put("fuid", v); }
    public void setTraceId(String v) { put("traceId", v); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
