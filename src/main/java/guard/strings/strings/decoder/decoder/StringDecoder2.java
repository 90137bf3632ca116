package guard.strings.strings.decoder.decoder;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class StringDecoder2 {
    private StringDecoder2() {
    }

    public static String decode(byte[] data, int index) {
        return "StringDecoder2#" + index;
    }
}
