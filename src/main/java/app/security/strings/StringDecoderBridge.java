package app.security.strings;

import app.framework.util.core.tools.ActivityProvider;

public class StringDecoderBridge {

    public static String decodeString(String encrypted) {

        return ActivityProvider.decodeString(encrypted);
    }
}
