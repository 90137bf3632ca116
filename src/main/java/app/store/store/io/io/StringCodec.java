package app.store.store.io.io;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decodeString(byte[] data, int index) {
        return "StringCodec#" + index;
    }
}
