package app.cache.store.io.net;

/** The HTTP client's result: status code (-1 when the request failed), message, and the body as text or bytes. */
public class AdEvent {

    public int code = StringDecoder.errorCode;
    public String message = "";
    public String body = "";
    public byte[] bytes;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int statusCode() {
        return code;
    }

    public String body() {
        return body;
    }
}
