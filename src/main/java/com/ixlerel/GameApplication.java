package com.ixlerel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.plugin.AppPlugin;
import com.talmetec.bridge.UmengAnalyticsBridge;
import com.torvelia.StartupModule;
import com.welnofen.AppServiceRegistry;
import com.welnofen.impl.ComponentRegistry;
import com.zenlebex.analytics.AnalyticsHub;

import java.util.HashMap;

import app.analytics.sdk.support.service.api.AnalyticsService;
import app.cache.common.core.module.lifecycle.MainThread;
import app.platform.common.context.activity.ActivityProvider;

/** The app's Application: sets the holders the code reads, then starts the modules of the generated tables. */
public class GameApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private final AppPlugin startup = new StartupModule();
    private AnalyticsService analytics;
    private MainThread counters;

    private static <T> T service(HashMap<Class, SparseArray<Object>> table, Class<T> type) {
        return type.cast(table.get(type).get(0));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ActivityProvider.getInstance().attach(this);
        startup.attach(this, base);
        analytics = service(new ComponentRegistry().getRegistry(), AnalyticsService.class);
        counters = service(new AppServiceRegistry().getServices(), MainThread.class);
        // The remote config names the analytics plug-ins under a hidden key; the project's own are registered here
        AnalyticsHub.getInstance().registerPlugin(UmengAnalyticsBridge.class.getName(), this);
        analytics.applicationAttachBaseContext(this, base);
        counters.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startup.onInit(this);
        analytics.applicationOnCreate(this);
        analytics.init(this);
        counters.onApplicationCreated(this);
        counters.init2(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        analytics.activityOnCreate(activity);
        counters.onActivityCreated(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        analytics.activityOnResume(activity);
        counters.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        analytics.activityOnPause(activity);
        counters.onActivityPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        counters.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
