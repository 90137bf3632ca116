package sdk.core.module.support.net;

/** The answer of an HTTP request: status code and body. */
public class AdEvent {

    private final int statusCode;
    private final String body;

    public AdEvent(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
