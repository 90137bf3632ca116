/*
 * Supplies a device id by delegating to the DeviceIdReflector singleton, and reports support only
 * when two system properties read through PropertyReader both hold a value.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.PropertyReader;

import strings.decode.decode.cipher.cipher.StringDecoder;

public class DeviceIdProvider extends KVContentResolver {

    @Override
    public String getDeviceId(Context context) {
        return DeviceIdReflector.getInstance(context).getDeviceId();
    }

    public static boolean isSupported() {
        // The result is true only when both property lookups return non-empty strings; a null or
        // empty value for either key makes it false.
        return (TextUtils.isEmpty(PropertyReader.get(StringDecoder.appContext(new byte[]{}, 116)))
                || 
                TextUtils.isEmpty(PropertyReader.get(StringDecoder.appContext(new byte[]{}, 193)))) 
                ? false : true;
    }

    public static final String primaryKey = null;
    public static final String fallbackKey = null;
}
