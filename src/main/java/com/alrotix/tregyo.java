/*
 * Turns encoded strings into plain text through a native JNI method, and reads single keys from a
 * JSON configuration string obtained the same way. decryptString is the one path to the native
 * call, and getDefaultString and getConfigValue both feed it a value from StringDecoder or
 * StringDecoder2. A static Releasable can be stored with setCallback and triggered later with
 * releaseCallback.
 */
package com.alrotix;

import android.text.TextUtils;

import com.belviren.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;
import app.common.util.text.codec.StringDecoder;
import app.common.util.text.codec.StringDecoder2;

public final class tregyo {
    private static Releasable callback;

    private tregyo() {}

    public static String decryptString(String sourceString) {
        String logMsg = StringDecoder2.decodeString(new byte[]{}, 71) + sourceString;
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{}, 60), logMsg);
        String result = "";
        // The native call is reached only while ActivityProvider reports enabled; otherwise the
        // empty string is returned.
        if (ActivityProvider.getInstance().isEnabled()) {
            String decrypt = bpRDrdYFbipOvDRsX(sourceString);
            String logMsg2 = StringDecoder2.decodeString(new byte[]{}, 180) + sourceString
                + StringDecoder.decodeString(new byte[]{}, 230) + decrypt;
            Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 3), logMsg2);
            // A null from the native side leaves result as "", so callers never receive null.
            if (decrypt != null) {
                result = decrypt;
            }
        }
        return result;
    }

    public static String getDefaultString() {
        return tregyo.decryptString(StringDecoder2.decodeString(new byte[]{}, 36));
    }

    // Implemented in the native library; the name is bound through JNI.
    public static native String bpRDrdYFbipOvDRsX(String encodedValue);

    public static void releaseCallback() {
        // Reads the field once so the null check and the release call use the same reference; with
        // nothing set this does nothing.
        Releasable current = callback;
        if (current != null) {
            current.release();
        }
    }

    public static void initSdk() {
        NativeBridge.initialize();
    }

    public static void setCallback(Releasable releasable) {
        callback = releasable;
    }

    // Looks up a key in the decrypted JSON configuration; returns "" when absent or unreadable.
    public static String getConfigValue(String key) {
        String jsonStr = tregyo.decryptString(StringDecoder.decodeString(new byte[]{}, 149));
        String value = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has(key)) {
                    // String.valueOf turns any JSON type into text: {"n":3} gives "3", a nested
                    // object gives its JSON text, and a JSON null gives "null".
                    value = String.valueOf(jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String logMsg = StringDecoder2.decodeString(new byte[]{}, 153) + key
            + StringDecoder.decodeString(new byte[]{}, 247) + value;
        Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 84), logMsg);
        return value;
    }

    public interface Releasable {
        void release();
    }
}
