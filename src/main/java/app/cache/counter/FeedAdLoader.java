package app.cache.counter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.cache.store.io.pool.StringDecoder2;

/** The usage-counter module: play time runs while an activity is in front and is saved, off the UI thread, when it leaves. */
public final class FeedAdLoader {

    private static final FeedAdLoader INSTANCE = new FeedAdLoader();

    private FeedAdLoader() {
    }

    public static FeedAdLoader getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        ModuleRegistry.instance();
    }

    // The app's version, so the counters know the version they count for
    public void applicationOnCreate(Application application) {
        try {
            ModuleRegistry.instance().saveVersion(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            ModuleRegistry.instance().saveVersion(0);
        }
    }

    public void init() {
        ModuleRegistry.instance().init();
    }

    public void activityOnCreate(Activity activity) {
        ModuleRegistry.instance().onActivityChanged(activity);
    }

    public void activityOnResume(Activity activity) {
        ModuleRegistry.instance().resumeAll();
    }

    public void activityOnPause(Activity activity) {
        ModuleRegistry.instance().pauseAll();
        StringDecoder2.getInstance().post(() -> ModuleRegistry.instance().saveAll());
    }

    public void activityOnDestroy(Activity activity) {
    }
}
