/*
 * Lazily created singleton that fetches an OAID string and caches it. getOaid refuses to run on
 * the main thread and returns the cached value once that value is non-empty. Otherwise it asks
 * DeviceIdProvider when that provider is supported. If not, it tries a default helper and then a
 * fallback helper. Every lookup adds one to attemptCount, so once three lookups have failed, later
 * calls return the empty cache without trying again.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.xiaomi.ad.common.device.DeviceIdProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.ThreadUtil;
import com.xiaomi.onetrack.util.oaid.helpers.DefaultOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.FallbackOaidHelper;

import stringcodec.runtime.core.decode.impl.StringDecoder;

public class OaidProvider {
    private static final String TAG = "";
    private static volatile OaidProvider instance;
    private volatile boolean fetching = false;
    private volatile String oaid = "";
    private final int MAX_ATTEMPTS = 3;
    private volatile int attemptCount = 0;

    /**
     * Double-checked locking. The volatile field lets the first, unlocked check skip the lock once
     * the instance exists. The second check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static OaidProvider getInstance() {
        if (instance == null) {
            synchronized (OaidProvider.class) {
                if (instance == null) {
                    instance = new OaidProvider();
                }
            }
        }
        return instance;
    }

    public OaidProvider() {
    }

    private boolean isAttemptLimitReached() {
        return attemptCount >= MAX_ATTEMPTS;
    }

    public String getOaid(Context context) {
        synchronized (oaid) {
            // On the main thread, debug builds throw so the misuse shows up, while other builds
            // log an error and return an empty string.
            if (ThreadUtil.isMainThread()) {
                if (Logger2.debugEnabled) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 235));
                }
                Logger2.logError(TAG,StringDecoder.decode(new byte[]{}, 24));
                return "";
            }

            if (oaid != null && !oaid.equals("")) {
                return oaid;
            }

            // Example: three lookups that each returned empty leave attemptCount at 3, so the
            // fourth call returns the empty cache here.
            if (isAttemptLimitReached()) {
                Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 247));
                return oaid;
            }

            if (DeviceIdProvider.isSupported()) {
                // The provider's result is stored without an emptiness check, unlike the helper
                // results below.
                oaid = new DeviceIdProvider().getDeviceId(context);
                attemptCount++;
                return oaid;
            } else {
                DefaultOaidHelper defaultHelper = new DefaultOaidHelper();
                String defaultOaid = defaultHelper.getOaid(context);
                if (defaultOaid != null && !defaultOaid.equals("")) {
                    oaid = defaultOaid;
                    attemptCount++;
                    return defaultOaid;
                }

                FallbackOaidHelper fallbackHelper = new FallbackOaidHelper();
                String fallbackOaid = fallbackHelper.getOaid(context);
                if (fallbackOaid != null && !fallbackOaid.equals("")) {
                    oaid = fallbackOaid;
                    attemptCount++;
                    return fallbackOaid;
                }

                // Both helpers gave nothing. The attempt still counts, and the unchanged cache is
                // returned.
                attemptCount++;
                return oaid;
            }
        }
    }

}
