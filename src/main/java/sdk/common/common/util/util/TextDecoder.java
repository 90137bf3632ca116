package sdk.common.common.util.util;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(byte[] data, int index) {
        return "TextDecoder#" + index;
    }
}
