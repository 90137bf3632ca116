package app.platform.common.context.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application and the activity on top, for code that has no Context of its own. The Application
 * attaches it first; from then on the activity lifecycle keeps the current activity.
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks {

    /** Told the number of started activities each time it changes. */
    public interface IntCallback {
        void onResult(int activityCount);
    }

    private static final ActivityProvider INSTANCE = new ActivityProvider();
    private final List<IntCallback> callbacks = new CopyOnWriteArrayList<>();
    private int started;

    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityProvider() {
    }

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public void attach(Application app) {
        if (application != app) {
            app.registerActivityLifecycleCallbacks(this);
        }
        application = app;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return current.get();
    }

    public void registerCallback(IntCallback callback) {
        callbacks.add(callback);
    }

    private void count(int change) {
        started += change;
        for (IntCallback callback : callbacks) {
            callback.onResult(started);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count(1);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        count(-1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
