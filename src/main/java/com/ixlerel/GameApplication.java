package com.ixlerel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.plugin.AppPlugin;
import com.selteno.realname.RealNameVerifier;
import com.torvelia.StartupModule;

import app.ad.sdk.sdk.util.AdActivityDispatcher;
import app.pelnefen.PelneFenListener;
import app.pelnefen.PelneFenManager;
import app.platform.common.context.activity.ActivityProvider;

/** The app's Application: sets the holders the code reads, then starts the modules. */
public class GameApplication extends Application {

    private final AppPlugin startup = new StartupModule();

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
        ActivityProvider.getInstance().attach(this);
        startup.attach(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startup.onInit(this);
    }
}
