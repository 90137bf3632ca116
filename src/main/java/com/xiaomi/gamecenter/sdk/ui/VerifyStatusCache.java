/*
 * Keeps a process-wide record of whether each package name is verified, behind static synchronized
 * methods that share the class lock. markVerified and markUnverified write to the map. isVerified
 * records a tracking event, then reads the map and treats a package that was never marked as
 * unverified. markPending and clearPending add and remove keys in a separate set.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecoder2;

public class VerifyStatusCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is decoded once, when the class initializes.
     */
    private static final String tag = StringDecoder.decode(new byte[0], 24);

    // verification state per package name
    private static Map<String, Boolean> statusMap = new HashMap<String, Boolean>();

    private static boolean initialized = false;

    // screens of the SDK that are open and not yet answered
    private static Set<MiClassKey> pending = new HashSet<MiClassKey>();

    private VerifyStatusCache() {
        // hidden constructor
    }

    /**
     * isLoginFail only picks the tracking event: 2094 with an event type, or 2092 without one. It
     * never changes the returned answer.
     */
    public synchronized static boolean isVerified(boolean isLoginFail, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLoginFail ? (byte)1 : (byte)0), pkgName}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isLoginFail) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(StringDecoder2.decode(new byte[0], 225)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }
        // A missing key gives null, which is turned into false, so isVerified(false, "x") before
        // any mark returns false.
        Boolean status = statusMap.get(pkgName);
        if (status == null) {
            return false;
        } else {
            return status;
        }
    }

    public synchronized static void markUnverified(String pkgName) {
        if (PatchProxy.proxy(new Object[]{pkgName}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // false is stored explicitly, and isVerified then answers the same false as it does for an
        // unknown package.
        statusMap.put(pkgName, false);
    }

    public synchronized static void markPending(MiClassKey key) {
        // Keys go into a HashSet, so adding an equal key twice stores it once. Equality follows
        // MiClassKey's equals and hashCode.
        pending.add(key);
    }

    public synchronized static void clearPending(MiClassKey key) {
        pending.remove(key);
    }

    public synchronized static void markVerified(String pkgName) {
        if (PatchProxy.proxy(new Object[]{pkgName}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        statusMap.put(pkgName, true);
    }

}
