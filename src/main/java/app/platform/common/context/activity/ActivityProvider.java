package app.platform.common.context.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lib.base.common.config.ConfigData;
import sdk.game.core.core.config.ConfigStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application and the activity on top, for code that has no Context of its own. The Application
 * attaches it first; from then on the activity lifecycle keeps the current activity. It is also the
 * application-wide provider of shared components ({@link #application}, {@link #getComponent}).
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks {

    /** Told the number of started activities each time it changes. */
    public interface IntCallback {
        void onResult(int activityCount);
    }

    private static final ActivityProvider INSTANCE = new ActivityProvider();
    private final List<IntCallback> callbacks = new CopyOnWriteArrayList<>();
    private int started;

    /** The application-wide provider; the Application sets it before anything reads a component. */
    public static ActivityProvider application;

    private Application app;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityProvider() {
    }

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public void attach(Application app) {
        if (this.app != app) {
            app.registerActivityLifecycleCallbacks(this);
        }
        this.app = app;
    }

    public Application getApplication() {
        return app;
    }

    // True once the Application has attached it
    public boolean isEnabled() {
        return app != null;
    }

    /** Adds a module table's services (interface -> implementations; the first one serves). */
    public synchronized void register(HashMap<Class, SparseArray<Object>> table) {
        for (Map.Entry<Class, SparseArray<Object>> entry : table.entrySet()) {
            if (entry.getValue().size() > 0) {
                components.put(entry.getKey(), entry.getValue().valueAt(0));
            }
        }
    }

    /** The component of this type: a registered service, else the class's own instance (getInstance() or get()), else a new one. */
    public synchronized <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        if (component == null && !type.isInterface()) {
            component = create(type);
            components.put(type, component);
        }
        return type.cast(component);
    }

    private static Object create(Class<?> type) {
        for (String name : new String[]{"getInstance", "get"}) {
            try {
                Method method = type.getMethod(name);
                if (Modifier.isStatic(method.getModifiers()) && type.isAssignableFrom(method.getReturnType())) {
                    return method.invoke(null);
                }
            } catch (ReflectiveOperationException ignore) {
            }
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getContext() {
        return app;
    }

    // The settings the game runs with (the configuration store), or null before the Application is attached
    public ConfigData getConfig() {
        return app == null ? null
                : new ConfigData(new JSONObject(app.getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).getAll()));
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
