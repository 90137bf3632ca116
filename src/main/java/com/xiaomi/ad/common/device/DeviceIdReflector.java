/*
 * Obtains a device id by loading a class by name, creating an instance of it, and calling one of
 * its methods that takes a Context through reflection. The result is cached in a PrefsStore. The
 * constructor does all of this once, and getInstance keeps a single shared object. Later
 * getDeviceId calls therefore return the value fixed at construction without repeating the lookup.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.PrefsStore;

import java.lang.reflect.Method;

import strings.decode.decode.cipher.cipher.StringDecoder;
import strings.decode.decode.cipher.cipher.StringDecoder2;

public class DeviceIdReflector {
    public static final String TAG = null;
    
    public Class<?> targetClass;
    public Object targetInstance;
    public Method idMethod;
    public String deviceId;
    public PrefsStore prefs;

    public static final String TARGET_CLASS_NAME = null;
    public static final String TARGET_METHOD_NAME = null;
    public static final String PREF_KEY = null;
    
    /**
     * Declared volatile so that the double-checked locking in getInstance shows other threads a
     * fully constructed object.
     */
    public static volatile DeviceIdReflector instance;

    public DeviceIdReflector(Context context) {
        this.targetClass = null;
        this.targetInstance = null;
        this.idMethod = null;
        String className = StringDecoder2.timer(new byte[]{}, 132);
        // The id provider class is loaded reflectively and may be absent
        try {
            this.targetClass = Class.forName(className);
            this.targetInstance = this.targetClass.newInstance();
        } catch (Exception e) {
        }
        // If the class failed to load, findMethod receives a null class, and its catch turns the
        // resulting NullPointerException into a null idMethod.
        this.idMethod = findMethod(this.targetClass, StringDecoder2.timer(new byte[]{}, 206), Context.class);
        this.deviceId = loadDeviceId(context);
    }

    private Method findMethod(Class<?> cls, String name, Class<?>... paramTypes) {
        try {
            return cls.getMethod(name, paramTypes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the Context of the first caller is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static DeviceIdReflector getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdReflector.class) {
                if (instance == null) {
                    instance = new DeviceIdReflector(context);
                }
            }
        }
        return instance;
    }

    private PrefsStore getPrefs(Context context) {
        if (this.prefs == null) {
            this.prefs = new PrefsStore(context.getApplicationContext(), StringDecoder2.timer(new byte[]{}, 78));
        }
        return this.prefs;
    }

    // Reads the cached id, querying and storing it on first use
    private String loadDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String id = this.getPrefs(context).getString(StringDecoder.appContext(new byte[]{}, 194), null);
        // The method is invoked only when nothing is stored yet. Whatever invokeIdMethod returns
        // is written back, including its fixed fallback strings.
        if (id == null) {
            id = invokeIdMethod(context, this.idMethod);
            this.getPrefs(context).putString(StringDecoder2.timer(new byte[]{}, 175), id);
        }
        // A value equal to the StringDecoder.appContext string is reported as null, so callers see
        // no id instead of that marker.
        return TextUtils.equals(id, StringDecoder.appContext(new byte[]{}, 69)) ? null : id;
    }

    private String invokeIdMethod(Context context, Method method) {
        Object target = this.targetInstance;
        // A missing instance or method yields a fixed StringDecoder2 string, not null, and that
        // string is what gets cached.
        if (target == null || method == null) {
            return StringDecoder2.timer(new byte[]{}, 0);
        }
        try {
            Object result = method.invoke(target, context);
            // A non-String result, or an exception that is logged, falls through to a second fixed
            // fallback string.
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Exception e) {
            MLog.e(StringDecoder2.timer(new byte[]{}, 120), StringDecoder2.timer(new byte[]{}, 51), e);
        }
        return StringDecoder2.timer(new byte[]{}, 217);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
