package okhttp3;

/** Stand-in for okhttp's Response: status, message and the whole body. */
public final class Response {

    private final Request request;
    private final int code;
    private final String message;
    private final ResponseBody body;

    Response(Request request, int code, String message, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String message() {
        return message;
    }

    public ResponseBody body() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + request.url + "}";
    }
}
