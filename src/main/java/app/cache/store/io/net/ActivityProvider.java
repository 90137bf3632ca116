package app.cache.store.io.net;

/** The HTTP client's settings: connect, read and write timeouts in seconds. */
public class ActivityProvider {

    public long timeout = 10;
    public long entries = 15;
    public long getTemplateType = 15;
}
