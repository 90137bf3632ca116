package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.onetrack.util.SettingsUtil;

import java.security.SecureRandom;

/** Stand-in for the onetrack SDK's key helper: Base64 text and the device's local storage key. */
public final class KeyConverter {
    private static byte[] localKey;

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] convert(String text) {
        return decode(text);
    }

    // 16 random bytes made once per install and kept in the settings.
    public static synchronized byte[] getKey() {
        if (localKey == null) {
            String stored = SettingsUtil.getLocalKey();
            if (TextUtils.isEmpty(stored)) {
                byte[] key = new byte[16];
                new SecureRandom().nextBytes(key);
                stored = encode(key);
                SettingsUtil.setLocalKey(stored);
            }
            localKey = decode(stored);
        }
        return localKey;
    }
}
