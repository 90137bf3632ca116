package sdk.game.core.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes the Base64 data field of a real-name answer into its JSON text. */
public final class PayloadDecoder {

    private PayloadDecoder() {
    }

    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
