/*
 * Adapts the TrackerPlugin callbacks to the AdEvent singleton, and to CustomParams for the custom
 * parameter. Application and activity lifecycle hooks, level progress, common parameters, account
 * id and page names are forwarded one call each, while the purchase, reward, profile, debug and
 * OpenGL hooks are empty. Generic events pass down a chain: event(context, id) adds an empty
 * label, event(context, id, label) builds a string map, event(context, id, map) widens it to
 * Object values, and trackEvents hands it to AdEvent.sendEvent.
 */
package com.evtelin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import com.zenlebex.analytics.TrackerPlugin;

import app.analytics.core.IxviNia.stats.AdEvent;
import app.analytics.tracking.screen.config.CustomParams;

public class EventTrackingChannel extends TrackerPlugin {
    /**
     * Static end point shared by the event overloads; name and parameters reach AdEvent unchanged.
     */
    public static void trackEvents(String eventName, Map<String, Object> eventParams) {
        AdEvent.getInstance().sendEvent(eventName, eventParams);
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
        // Stores the Application in AdEvent's context field; init later passes a separate Context
        // to AdEvent.init.
        AdEvent.getInstance().context = application;
    }

    @Override
    public void applicationOnCreate(Application application) {
        AdEvent.getInstance().saveFirstLaunch();
    }

    /**
     * This and the other empty overrides drop their calls, so nothing they receive reaches
     * AdEvent.
     */
    @Override
    public void bonus(double bonusAmount, int currencyType) {}

    @Override
    public void bonus(String item, int number, double price, int source) {}

    @Override
    public void buy(String itemId, int itemCount, double price) {}

    @Override
    public boolean init(Context context) {
        AdEvent.getInstance().init(context);
        // Always reports success; a failure inside AdEvent.init would surface as an exception, not
        // as false.
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
        AdEvent.getInstance().updateTimestamps();
    }

    @Override
    public void onPause(Activity activity) {
        AdEvent.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AdEvent.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroying an activity only pauses AdEvent's timer; nothing else is released here.
        AdEvent.getInstance().pauseTimer();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public void pay(double payAmount, double virtualAmount, int currencyType) {}

    @Override
    public void pay(double cash, String item, int number, double price, int source) {}

    // Level state: 0 = started, 1 = finished, -1 = failed.
    @Override
    public void startLevel(String levelName) {
        // A start has no detail, so the third argument is empty; finish and fail put the result or
        // reason there.
        AdEvent.getInstance().trackEvent(0, levelName, "");
    }

    @Override
    public void finishLevel(String levelName, String result) {
        AdEvent.getInstance().trackEvent(1, levelName, result);
    }

    @Override
    public void failLevel(String levelName, String reason) {
        AdEvent.getInstance().trackEvent(-1, levelName, reason);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> commonParameters) {
        AdEvent.getInstance().reportMap(commonParameters);
    }

    @Override
    public void trackCustomParameter(String customParameter) {
        CustomParams.getInstance().setCustomParameter(customParameter);
    }

    // The page shown now: while one page shows, only the filter's page events are taken
    @Override
    public void onPageStart(String pageName) {
        AdEvent.getInstance().saveCurrentPage(pageName);
    }

    @Override
    public void profileSignIn(String uniqueId) {}

    @Override
    public void profileSignIn(String userId, String tagName) {}

    @Override
    public void profileSignOff() {}

    @Override
    public void setDebugMode(boolean enable) {}

    @Override
    public void setAccountId(String accountId) {
        AdEvent.getInstance().setAccountId(accountId);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {}

    @Override
    public void setPlayerLevel(int level) {}

    @Override
    public void use(String itemId, int itemCount, double price) {}

    @Override
    public void event(Context context, String eventId) {
        // Delegates with an empty label, which adds no parameter.
        event(context, eventId, "");
    }

    /**
     * Empty, so events sent with a duration through this overload never reach AdEvent.
     */
    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> parameters, int duration) {}

    @Override
    public void event(Context context, String eventId, String label) {
        try {
            HashMap<String, String> parameters = new HashMap<>();
            // The label is stored under the event id itself: event(ctx, "win", "lvl3") sends "win"
            // with {"win":"lvl3"}, while a null or empty label sends an empty map.
            if (!TextUtils.isEmpty(label)) {
                parameters.put(eventId, label);
            }
            event(context, eventId, parameters);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> parameters) {
        try {
            HashMap<String, Object> objectParams = new HashMap<>();
            // The copy is needed because trackEvents takes Object values; a null map makes putAll
            // throw, the catch swallows it, and nothing is sent.
            objectParams.putAll(parameters);
            trackEvents(eventId, objectParams);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
