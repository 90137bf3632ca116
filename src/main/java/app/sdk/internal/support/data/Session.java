package app.sdk.internal.support.data;

import android.app.Application;
import android.content.pm.PackageManager;

import app.platform.common.context.activity.ActivityProvider;

/** The time since the app's first launch (its install), counted in whole days. */
public final class Session {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final long time;

    private Session(long time) {
        this.time = time;
    }

    public static Session firstLaunchTime() {
        Application app = ActivityProvider.getInstance().getApplication();
        try {
            return new Session(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return new Session(System.currentTimeMillis());
        }
    }

    // Days since the first launch
    public int getCount() {
        return (int) ((System.currentTimeMillis() - time) / DAY);
    }
}
