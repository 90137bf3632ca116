/*
 * Defines the contract for a pluggable component that handles social login, user info, invites and
 * requests, and also receives the host activity's lifecycle events. Subclasses must implement the
 * abstract account and state queries. The lifecycle hooks and optional features have empty bodies,
 * so a subclass overrides only the ones it uses. Results go back asynchronously through the
 * SocialCallback arguments, while queries such as getLoginResult return a SocialResult directly.
 */
package com.bravario.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import appruntime.platform.bridge.SocialCallback;
import appruntime.platform.bridge.SocialResult;

// Base for components receiving host activity events; the non-abstract hooks do nothing by default.
public abstract class ActivityCallbacks {
    /**
     * Abstract accessors that each subclass must define; this base class adds no caching or
     * defaults for them.
     */
    public abstract SocialResult getUserInfo();
    public abstract int getAgentId();

    /**
     * The params map is passed as is; the key names it holds are set by each subclass.
     */
    public abstract void invite(final HashMap<String, String> params, final SocialCallback callback);
    public abstract void login(final SocialCallback callback);
    public abstract void sendRequest(final SocialCallback callback, final int type);
    public abstract void fetchInfo(final SocialCallback callback);
    /**
     * Receives the activity result forwarded by the host, so a subclass can finish a flow that it
     * started in another activity.
     */
    public abstract void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent result);

    /**
     * Requests the given permissions under requestCode, with successMsg and failureMsg available
     * for the subclass to report the outcome through the callback.
     */
    public abstract void askPeopleForSomething(final int requestCode, final String[] permissions, final String successMsg, final String failureMsg, final SocialCallback callback);

    public abstract void logout();

    public abstract boolean isReady();
    public abstract boolean isEnabled();
    public abstract boolean isActive();

    /**
     * Returns a boxed Boolean that defaults to FALSE, never null, so callers can unbox it safely
     * unless a subclass returns null.
     */
    public Boolean isInviteEnabled() {
        return Boolean.FALSE;
    }

    public abstract SocialResult getLoginResult();

    /**
     * The optional features below have empty defaults, so on a subclass that does not override
     * them the callback is never invoked.
     */
    public void share(final HashMap<String, String> params, final SocialCallback callback) {
    }

    public void openWxCustomer(final String jsonStr, final String customType, final SocialCallback callback) {
    }

    public void loginWithType(final int requestCode, final SocialCallback callback) {
    }

    public void launchMiniProgram(final String appId, final String path) {
    }

    public void onParamsUpdated(final HashMap<String, String> params) {
    }

    public void openApplication() {
    }

    /**
     * The default body neither uses context nor runs task; a caller that waits on task to continue
     * will stall unless a subclass runs it.
     */
    public void init(final Context context, final Runnable task) {
    }

    /**
     * The lifecycle hooks mirror Activity callbacks and by default do nothing, so overriding one
     * does not require overriding the others.
     */
    public void onActivityCreate(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityRestart(Activity activity) {
    }

    public void onActivityNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityConfigChanged(Activity activity, Configuration config) {
    }
}
