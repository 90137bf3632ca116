/*
 * Static checks used before uploading. canUpload requires both id strings from the crypto
 * ConfigManager to be non-empty and this tag not to be blocked. isConnected defers to
 * NetworkUtils, and getDelay picks a wait in milliseconds from ConfigManager2's config list. A
 * synchronized storeEmpty flag is shared across threads.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.strings.codec.impl.StringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder2;

public class UploadConfig {
    private volatile static boolean ready = true;
    private volatile static boolean storeEmpty = false;
    private static String tag = StringDecoder2.decode(new byte[]{}, 217);

    public static synchronized boolean isStoreEmpty() {
        return storeEmpty;
    }

    public static synchronized void setStoreEmpty(boolean storeEmpty) {
        UploadConfig.storeEmpty = storeEmpty;
    }

    public static boolean canUpload() {
        boolean can = false;
        try {
            String[] idPair = ConfigManager.getInstance().getIdPair();
            // Both ids must be non-empty; for example, an empty second id makes hasIds false and
            // blocks uploading.
            boolean hasIds = !TextUtils.isEmpty(idPair[0]) && !TextUtils.isEmpty(idPair[1]);
            boolean isBlocked = DeviceInfoUtil.isBlocked(tag);
            can = hasIds && !isBlocked;
        } catch (Exception ex) {
            Logger2.log(tag, StringDecoder2.decode(new byte[]{}, 47), ex);
        }
        return can;
    }

    public static boolean isConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public static int getDelay(int index) {
        // Debug mode skips all waiting by returning zero.
        if (Logger2.debugMode) {
            Logger2.log(tag, StringDecoder.decode(new byte[]{}, 240));
            return 0;
        }
        int delay = 60000;
        try {
            // The list is read at index plus one, so index 0 reads element 1; if the read fails,
            // the default of 60000 ms is kept.
            delay = (int) ConfigManager2.getConfig().get(index + 1);
        } catch (Exception ex) {
            // keep the default delay
        }
        Logger2.log(tag, StringDecoder2.decode(new byte[]{}, 88) + delay);
        return delay;
    }
}
