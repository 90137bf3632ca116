package com.bravario.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.sdk.adapter.ActivityProvider;
import app.sdk.adapter.AdapterInfo;

// Base for components receiving host activity events; the non-abstract hooks do nothing by default.
public abstract class ActivityCallbacks {
    public abstract AdapterInfo getSettings();
    public abstract int getPriority();

    public abstract void fetchConfig(final HashMap<String, String> params, final ActivityProvider provider);
    public abstract void loadInterstitial(final ActivityProvider provider);
    public abstract void sendRequest(final ActivityProvider provider, final int param);
    public abstract void fetchInfo(final ActivityProvider provider);
    public abstract void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent result);

    public abstract void handlePermissionResult(final int requestCode, final String[] permissions, final String data, final String id, final ActivityProvider provider);

    public abstract void reload();

    public abstract boolean isReady();
    public abstract boolean isEnabled();
    public abstract boolean isActive();

    public Boolean shouldIntercept() {
        return Boolean.FALSE;
    }

    public abstract AdapterInfo getAdapter();

    public void prefetchData(final HashMap<String, String> params, final ActivityProvider provider) {
    }

    public void reportError(final String error, final String source, final ActivityProvider provider) {
    }

    public void onPermissionResult(final int requestCode, final ActivityProvider provider) {
    }

    public void onTrackEvent(final String event, final String params) {
    }

    public void onParamsUpdated(final HashMap<String, String> params) {
    }

    public void onHostDestroyed() {
    }

    public void runInBackground(final Context context, final Runnable task) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivitySaveState(Activity activity) {
    }

    public void onActivityRestarted(Activity activity) {
    }

    public void onActivityNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityConfigChanged(Activity activity, Configuration config) {
    }
}
