package app.analytics.core.IxviNia;

/** The event manager's state: when its start finished; the uploader waits a minute after it for an id and key. */
public class CoreService {

    private static final CoreService INSTANCE = new CoreService();

    public long execTime;

    public static CoreService getInstance() {
        return INSTANCE;
    }

    public void finishInit() {
        execTime = System.currentTimeMillis();
    }
}
