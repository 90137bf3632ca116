package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the game-centre SDK's float window manager, with only the members the sign-in and
 * activity glue call: it follows the activity the float belongs to and the sign-in state it shows.
 */
public class MiFloatManager {

    private static final MiFloatManager INSTANCE = new MiFloatManager();

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean loggedIn;
    private boolean shown;

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        shown = true;
    }

    public void hideFloat() {
        shown = false;
    }

    public void destroy() {
        activity.clear();
        shown = false;
    }

    public void onLoginSuccess() {
        loggedIn = true;
    }

    public void onLoginFailed() {
        loggedIn = false;
    }
}
