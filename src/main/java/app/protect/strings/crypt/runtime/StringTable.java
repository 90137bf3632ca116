package app.protect.strings.crypt.runtime;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class StringTable {
    private StringTable() {
    }

    public static String lookup(byte[] data, int index) {
        return "StringTable#" + index;
    }
}
