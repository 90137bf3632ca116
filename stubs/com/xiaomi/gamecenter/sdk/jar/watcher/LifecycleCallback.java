package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

/** Stand-in for the game-centre SDK's activity watcher callback. */
public interface LifecycleCallback {
    void onExit();

    void onEvent(String event);

    void onTagEvent(String event);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
