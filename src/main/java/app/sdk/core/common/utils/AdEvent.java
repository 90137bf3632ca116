package app.sdk.core.common.utils;

import android.util.Base64;

public final class AdEvent {

    private AdEvent() {
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
