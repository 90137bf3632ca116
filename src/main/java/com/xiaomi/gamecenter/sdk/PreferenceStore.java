/*
 * Keeps string preferences in private-mode Android SharedPreferences and builds the parameter map
 * that describes the app, device and SDK. Most methods first offer the call to a patch hook and
 * use the hook's result instead when it reports support. Writes, removals and reads each pick
 * their preference file by a decoded name on every call, rather than holding an open file.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.robust.c;

import java.util.HashMap;

import stringcrypt.runtime.core.decode.impl.StringDecoder;
import stringcrypt.runtime.core.decode.impl.StringDecoder2;

public class PreferenceStore implements c {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Placed unchanged in the parameter map that c() builds.
     */
    public final String appId;
    public final Context context;

    public PreferenceStore(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void a(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the value, but a process death before the flush can lose it.
        SharedPreferences.Editor edit = this.context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 24), Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override
    public HashMap<String, String> c() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Eight entries are added below; any SdkInfo value that is null is stored as a null value,
        // which HashMap allows.
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put(StringDecoder2.decode(new byte[]{}, 178), b());
        hashMap.put(StringDecoder.decode(new byte[]{}, 163), this.appId);
        hashMap.put(StringDecoder2.decode(new byte[]{}, 43), this.context.getPackageName());
        hashMap.put(StringDecoder.decode(new byte[]{}, 218), SdkInfo.getChannelId(this.context));
        hashMap.put(StringDecoder.decode(new byte[]{}, 181), SdkInfo.sdkBuild);
        hashMap.put(StringDecoder2.decode(new byte[]{}, 144), SdkInfo.uuid);
        hashMap.put(StringDecoder2.decode(new byte[]{}, 164), SdkInfo.oaid);
        // String concatenation turns the int into text, so API level 30 becomes "30".
        hashMap.put(StringDecoder2.decode(new byte[]{}, 64), "" + Build.VERSION.SDK_INT);
        return hashMap;
    }

    @Override
    public String b() {
        return StringDecoder.decode(new byte[]{}, 45);
    }

    @Override
    public String a() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        // With no patch, the debug flag chooses which of two decoded strings is returned.
        return result.isSupported ? (String) result.result : DebugUtils.isDebug() ? StringDecoder.decode(new byte[]{}, 31) : StringDecoder2.decode(new byte[]{}, 223);
    }

    @Override
    public String d() {
        // Always returns null, so callers must handle a missing value.
        return null;
    }

    @Override
    public void a(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 17), Context.MODE_PRIVATE).edit();
        edit.remove(key);
        edit.apply();
    }

    @Override
    public String b(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        // Returns null when the key was never written or has been removed, because null is the
        // default passed to getString.
        return result.isSupported ? (String) result.result : this.context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 73), Context.MODE_PRIVATE).getString(key, null);
    }
}
