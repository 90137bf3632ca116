/*
 * Gathers device, network, package and channel details into public static fields that callers read
 * after init. init makes one pass. It queues a background OAID fetch and records build info and
 * network type. It derives hashed, encrypted, MD5 and encoded forms of a UUID kept in
 * SharedPreferences, then stores a package flag and the host app's version code. Every method
 * first passes its arguments to PatchProxy.proxy with changeQuickRedirect. When the returned
 * result is marked supported, that result replaces the method's own body.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.BuildUtils;
import com.xiaomi.gamecenter.sdk.utils.EncodeUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import stringcodec.runtime.text.decoding.impl.StringDecoder;
import stringcodec.runtime.text.decoding.impl.StringDecoder2;

public class SdkInfo {
    /**
     * Cached result of getChannelId. Once it holds a non-empty value, later calls return it
     * without touching preferences or the APK.
     */
    private static String channelId;
    public static String defaultValueK = StringDecoder2.decode(new byte[]{}, 120);
    /**
     * init sets this to the same string as encryptedUuid.
     */
    public static String encryptedChannel = "";
    public static String encryptedUuid = "";
    /**
     * Null until init finds a non-empty uuid; null also if hashing fails on an unsupported
     * charset.
     */
    public static String hashedUuid;
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String encodedUuid = "";
    public static String deviceUuid = "";
    public static boolean isDebuggable;
    public static String uuidMd5 = "";
    public static String networkType = "";
    public static String sdkBuild;
    public static String sdkPackageName = StringDecoder2.decode(new byte[]{}, 78);
    // the device's advertising identifier (OAID), fetched by OaidFetchTask; the data reports send it as such
    public static String oaid;
    public static int versionCode = 0;
    /**
     * Stays empty if init has not run or reading the stored UUID threw. The UUID-derived fields
     * below are only filled when this is non-empty.
     */
    public static String uuid = "";

    private SdkInfo() {
    }

    /**
     * Returns the value under key in a private SharedPreferences file. If the value is missing or
     * empty, it writes a new random UUID there and returns it. apply() writes to disk
     * asynchronously, but the new value is visible in memory at once, so a second call in the same
     * process returns the same UUID.
     */
    private static String getOrCreateUuid(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 117), Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            value = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.apply();
        }
        return value;
    }

    public static String encodeValue(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : EncodeUtils.encode(value);
    }

    private static String encryptValue(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : SocketTouch.encrypt(value);
    }

    private static String getDefaultValue(Context context) {
        return StringDecoder2.decode(new byte[]{}, 119);
    }

    /**
     * Builds the string to hash from the encrypted value, then a separator and the encryption of
     * the empty string, each part only when non-empty. It returns the MD5 of that string's bytes
     * in a decoded charset, and null if that charset is unsupported.
     */
    public static String getHashedValue(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (!TextUtils.isEmpty(value)) {
                value = SocketTouch.encrypt(value);
            }
        } catch (Exception e) {
        }
        String encryptedEmpty = SocketTouch.encrypt("");
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(value)) {
            stringBuffer.append(value);
        }
        if (!TextUtils.isEmpty(encryptedEmpty)) {
            stringBuffer.append(StringDecoder.decode(new byte[]{}, 97));
            stringBuffer.append(encryptedEmpty);
        }
        try {
            return MD5.encodeBytes(stringBuffer.toString().getBytes(StringDecoder.decode(new byte[]{}, 220)));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Version code of the package named by sdkPackageName, or 0 when it is not installed.
     */
    public static int getSdkVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : getVersionCode(context, sdkPackageName);
    }

    public static int getVersionCode(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // On API 28 and later the long version code is cast to int, keeping only its low 32 bits.
        // Older releases use the int versionCode field.
        return packageInfo != null ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode : 0;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The OAID fetch is queued only while oaid is empty, so repeated init calls don't start
        // new fetches once it is known.
        if (TextUtils.isEmpty(oaid)) {
            AppExecutors.getInstance().getExecutor().execute(new OaidFetchTask(context));
        }
        sdkBuild = BuildUtils.getBuildInfo();
        networkType = getNetworkType(context);
        // Any Throwable here is swallowed. Fields not yet reached keep their previous values, and
        // isDebuggable and versionCode are still set below.
        try {
            uuid = getStoredUuid(context);
            if (!TextUtils.isEmpty(uuid)) {
                hashedUuid = getHashedValue(uuid);
                encryptedUuid = encryptValue(uuid);
                encryptedChannel = encryptedUuid;
                // The same uuid feeds four transforms. The next line reads a second, separate UUID
                // from preferences.
                uuidMd5 = md5(uuid);
                encodedUuid = encodeValue(uuid);
                deviceUuid = getDeviceUuid(context);
            }
        } catch (Throwable th) {
        }
        isDebuggable = isDebuggable(context);
        versionCode = getVersionCode(context, context.getPackageName());
    }

    /**
     * Returns true only when the package named by the decoded string is installed and has
     * FLAG_SYSTEM set. It returns false when that package is not found.
     */
    public static boolean isDebuggable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return (packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, 17), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String getPackageVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Second persisted UUID, stored through getOrCreateUuid under its own key, so it is created on
     * first use like the stored uuid.
     */
    private static String getDeviceUuid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        return result.isSupported ? (String) result.result : getOrCreateUuid(context, StringDecoder2.decode(new byte[]{}, 97));
    }

    /**
     * Lookup order: memory cache, then ChannelPreference, then the channel read by ChannelUtil,
     * then a fixed default. Only the first non-empty source is cached.
     */
    public static String getChannelId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelPreference.get(context, StringDecoder2.decode(new byte[]{}, 77));
            if (TextUtils.isEmpty(channelId)) {
                String readChannelId = ChannelUtil.readChannelId(context);
                // Stores exactly what the reader returned, even when empty. The default assigned
                // below lives only in the static cache.
                ChannelPreference.put(context, StringDecoder.decode(new byte[]{}, 230), readChannelId);
                channelId = readChannelId;
                if (TextUtils.isEmpty(readChannelId)) {
                    channelId = StringDecoder2.decode(new byte[]{}, 104);
                }
            }
        }
        return channelId;
    }

    /**
     * Any exception from the package manager, not only a missing package, yields null.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, new Integer(flags)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "" when there is no connected active network or its type is neither Wi-Fi nor
     * mobile. Wi-Fi maps to one fixed label, and mobile subtypes map to labels by generation.
     */
    public static String getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 66))).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "";
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return StringDecoder.decode(new byte[]{}, 185);
        }
        if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        String subtypeName = activeNetworkInfo.getSubtypeName();
        // Logs the raw subtype name on every mobile lookup.
        Logger.e(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 123) + subtypeName);
        // 2G subtypes share one label, 3G subtypes (UMTS, EVDO, HSPA family, eHRPD) share another,
        // and LTE has its own.
        switch (activeNetworkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return StringDecoder2.decode(new byte[]{}, 114);
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return StringDecoder2.decode(new byte[]{}, 155);
            case TelephonyManager.NETWORK_TYPE_LTE:
                return StringDecoder2.decode(new byte[]{}, 10);
            default:
                // Unlisted subtypes are matched case-insensitively against three names. Any match
                // returns one shared label; otherwise the subtype name itself is returned.
                boolean equalsIgnoreCase = subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 106));
                if (!equalsIgnoreCase) {
                    equalsIgnoreCase = subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 230));
                }
                if (!equalsIgnoreCase) {
                    equalsIgnoreCase = subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 202));
                }
                return equalsIgnoreCase ? StringDecoder.decode(new byte[]{}, 129) : subtypeName;
        }
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null when the host package can't be resolved.
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null when getPackageInfo fails for any reason.
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    private static int getPackageVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            // Reads the int versionCode field directly, unlike getVersionCode. It returns 0 when
            // the host package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Key for the main uuid; the value is created and persisted on first call.
     */
    private static String getStoredUuid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getOrCreateUuid(context, StringDecoder.decode(new byte[]{}, 96));
    }

    /**
     * Delegates to MD5.encode unless the proxy handles the call.
     */
    public static String md5(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : MD5.encode(value);
    }
}
