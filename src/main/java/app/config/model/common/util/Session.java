package app.config.model.common.util;

import android.app.Application;
import android.content.pm.PackageManager;

import app.platform.common.context.activity.ActivityProvider;

/** Time since the app was first installed, i.e. since its first launch. */
public final class Session {

    private final long start;

    private Session(long start) {
        this.start = start;
    }

    public static Session firstLaunchTime() {
        Application app = ActivityProvider.getInstance().getApplication();
        try {
            return new Session(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return new Session(System.currentTimeMillis());
        }
    }

    // ms since the first launch
    public long active() {
        return System.currentTimeMillis() - start;
    }
}
