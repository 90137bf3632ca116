package com.ixlerel;

import android.app.Application;
import android.content.Context;

import com.plugin.AppPlugin;
import com.torvelia.StartupModule;

import app.platform.common.context.activity.ActivityProvider;

/** The app's Application: sets the holders the code reads, then starts the modules. */
public class GameApplication extends Application {

    private final AppPlugin startup = new StartupModule();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ActivityProvider.getInstance().attach(this);
        ActivityProvider.application = ActivityProvider.getInstance();
        ActivityProvider.application.register(new com.valnelix.ProviderRegistry().getProviders());
        startup.attach(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startup.onInit(this);
    }
}
