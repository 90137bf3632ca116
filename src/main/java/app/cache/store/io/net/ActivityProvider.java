package app.cache.store.io.net;

/** The HTTP client's settings: connect, read and write timeouts in seconds. */
public class ActivityProvider {

    public long connectTimeout = 10;
    public long readTimeout = 15;
    public long writeTimeout = 15;
}
