package app.platform.common.context.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import lib.base.common.config.ConfigData;
import sdk.game.core.core.config.ConfigStore;

/**
 * The application and the activity on top, for code that has no Context of its own. The Application
 * attaches it first; from then on the activity lifecycle keeps the current activity.
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks {

    private static final ActivityProvider INSTANCE = new ActivityProvider();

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

    public Context getContext() {
        return application;
    }

    // The settings the game runs with (the configuration store), or null before the Application is attached
    public ConfigData getConfig() {
        return application == null ? null
                : new ConfigData(new JSONObject(application.getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).getAll()));
    }

    public Activity getActivity() {
        return current.get();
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
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
