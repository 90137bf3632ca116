package app.store.store.io.io;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class AltStringCodec {
    private AltStringCodec() {
    }

    public static String decodeString(byte[] data, int index) {
        return "AltStringCodec#" + index;
    }
}
