package com.ixlerel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.plugin.AppPlugin;
import com.torvelia.StartupModule;
import com.welnofen.AdRegistry;

import app.ad.sdk.sdk.util.AdActivityDispatcher;
import app.pay.common.service.ad.order.AdManager;
import app.platform.common.context.activity.ActivityProvider;

/** The app's Application: sets the holders the code reads, then starts the modules. */
public class GameApplication extends Application {

    private final AppPlugin startup = new StartupModule();
    private final AdManager pay = (AdManager) new AdRegistry().getRegistry().get(AdManager.class).get(0);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ActivityProvider.getInstance().attach(this);
        startup.attach(this, base);
        pay.applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startup.onInit(this);
        pay.applicationOnCreate(this);
        pay.init(this);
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
}
