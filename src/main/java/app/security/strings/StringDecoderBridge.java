/*
 * Passes the given text to tregyo.decryptString and returns its result.
 */
package app.security.strings;

import com.alrotix.tregyo;

public class StringDecoderBridge {

    public static String decodeString(String encrypted) {

        return tregyo.decryptString(encrypted);
    }
}
