package okhttp3;

import java.nio.charset.StandardCharsets;

/** Stand-in for okhttp's RequestBody: the bytes to send and their media type (may be null). */
public final class RequestBody {

    final MediaType contentType;
    final byte[] content;

    private RequestBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(contentType, content);
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(contentType, content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return "RequestBody{" + contentType + ", " + content.length + " bytes}";
    }
}
