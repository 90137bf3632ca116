package okhttp3;

/** Stand-in for okhttp's Request and its builder. */
public final class Request {

    final String url;
    final String method;
    final RequestBody body;
    final Object tag;

    Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        body = builder.body;
        tag = builder.tag;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }

    public static class Builder {
        String url;
        String method = "GET";
        RequestBody body;
        Object tag;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder post(RequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public Builder get() {
            method = "GET";
            body = null;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
