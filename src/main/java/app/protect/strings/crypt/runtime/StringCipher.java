package app.protect.strings.crypt.runtime;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, int index) {
        return "StringCipher#" + index;
    }
}
