package com.ixlerel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtelin.EventTrackingChannel;
import com.plugin.AppPlugin;
import com.selteno.realname.RealNameVerifier;
import com.talmetec.bridge.UmengAnalyticsBridge;
import com.torvelia.StartupModule;
import com.valnelix.ProviderRegistry;
import com.welnofen.AdRegistry;
import com.welnofen.AppServiceRegistry;
import com.welnofen.impl.ComponentRegistry;
import com.zenlebex.analytics.AnalyticsHub;

import app.ad.sdk.sdk.util.AdActivityDispatcher;
import app.analytics.sdk.support.service.api.AnalyticsService;
import app.cache.common.core.module.lifecycle.MainThread;
import app.pay.common.service.ad.order.AdManager;
import app.pelnefen.PelneFenListener;
import app.pelnefen.PelneFenManager;
import app.platform.common.context.activity.ActivityProvider;

/** The app's Application: sets the holders the code reads, then starts the modules of the generated tables. */
public class GameApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private final AppPlugin startup = new StartupModule();
    private AnalyticsService analytics;
    private MainThread counters;
    private AdManager pay;

    static {
        // The age/agreement gate opens over the game; consent starts the real-name check, refusal leaves the game
        AdActivityDispatcher.register(new AdActivityDispatcher.Listener() {
            @Override
            public void onCreate(Activity activity) {
                PelneFenManager.startPelneFen(activity, 0, new PelneFenListener() {
                    @Override
                    public void active() {
                        new RealNameVerifier().init(activity.getApplicationContext());
                    }

                    @Override
                    public void inactive() {
                        activity.finish();
                    }
                });
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ActivityProvider modules = ActivityProvider.getInstance();
        modules.attach(this);
        ActivityProvider.application = modules;
        modules.register(new ComponentRegistry().getRegistry());
        modules.register(new AppServiceRegistry().getServices());
        modules.register(new ProviderRegistry().getProviders());
        modules.register(new AdRegistry().getRegistry());
        modules.register(new com.welnofen.ProviderRegistry().getProviders());
        startup.attach(this, base);
        analytics = modules.getComponent(AnalyticsService.class);
        counters = modules.getComponent(MainThread.class);
        pay = modules.getComponent(AdManager.class);
        // The remote config names the analytics plug-ins under a hidden key; the project's own are registered here
        AnalyticsHub.getInstance().registerPlugin(UmengAnalyticsBridge.class.getName(), this);
        AnalyticsHub.getInstance().registerPlugin(EventTrackingChannel.class.getName(), this);
        analytics.applicationAttachBaseContext(this, base);
        counters.attachBaseContext(this, base);
        pay.applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startup.onInit(this);
        analytics.applicationOnCreate(this);
        analytics.init(this);
        counters.onApplicationCreated(this);
        counters.init2(this);
        pay.applicationOnCreate(this);
        pay.init(this);
        app.config.model.core.flags.FeedAdLoader.advance(1);
        registerActivityLifecycleCallbacks(this);
        // The pay module follows the game activity, new intents and activity results included
        AdActivityDispatcher.register(new AdActivityDispatcher.Listener() {
            @Override
            public void onCreate(Activity activity) {
                pay.activityOnCreate(activity);
            }

            @Override
            public void onResume(Activity activity) {
                pay.activityOnResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                pay.activityOnPause(activity);
            }

            @Override
            public void onNewIntent(Activity activity, Intent intent) {
                pay.activityOnNewIntent(intent);
            }

            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                pay.activityOnActivityResult(activity, requestCode, resultCode, data);
            }
        });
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
