package okhttp3;

import java.nio.charset.StandardCharsets;

/** Stand-in for okhttp's ResponseBody, read whole. */
public final class ResponseBody {

    private final byte[] bytes;

    ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public String string() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] bytes() {
        return bytes;
    }
}
