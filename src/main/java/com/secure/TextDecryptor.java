package com.secure;

/**
 * Stand-in for a missing hidden-string decoder: it decrypts nothing and returns a stable placeholder made
 * from its class name and the input, so equal calls give equal keys.
 */
public final class TextDecryptor {
    private TextDecryptor() {
    }

    public static String decryptString(String data) {
        return "TextDecryptor#" + data;
    }
}
