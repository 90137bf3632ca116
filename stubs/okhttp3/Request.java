package okhttp3;

/** Stand-in for okhttp's Request; the builder members have the obfuscated names the app calls. */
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

        // url
        public Builder 襵襵欚纒襵纒聰(String url) {
            this.url = url;
            return this;
        }

        // post
        public Builder 襵纒矘聰聰纒矘欚(RequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        // get
        public Builder 欚欚襵纒聰纒纒襵矘矘() {
            method = "GET";
            body = null;
            return this;
        }

        // tag
        public Builder 襵襵纒欚襵(String tag) {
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
