package sdk.common.common.util.util;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodeString(byte[] data, int index) {
        return "StringDecoder#" + index;
    }
}
