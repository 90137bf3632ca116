package app.analytics.core.IxviNia.stats;

import java.util.TimerTask;

import app.analytics.analytics.app.core.AdCardView;

/** Uploads the stored events once a minute while the event manager runs. */
public class Timer {

    public static final long PERIOD = 60000L;

    private static final Timer INSTANCE = new Timer();

    private java.util.Timer timer;

    public static Timer getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (timer != null) {
            return;
        }
        timer = new java.util.Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AdCardView.getInstance().flush();
            }
        }, PERIOD, PERIOD);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
