package okhttp3;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for okhttp's client, with the members the app's code calls. Requests go out for real through
 * java.net.HttpURLConnection.
 */
public class OkHttpClient {

    final long connectMillis;
    final long readMillis;
    final long writeMillis;
    final Proxy proxy;

    OkHttpClient(Builder builder) {
        connectMillis = builder.connectMillis;
        readMillis = builder.readMillis;
        writeMillis = builder.writeMillis;
        proxy = builder.proxy;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    public static class Builder {
        long connectMillis = 10_000;
        long readMillis = 10_000;
        long writeMillis = 10_000;
        Proxy proxy;

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(this);
        }
    }
}
