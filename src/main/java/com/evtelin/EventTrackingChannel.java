package com.evtelin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.analytics.bridge.AnalyticsChannel;
import app.analytics.bridge.tracker.event.AdEvent;

public class EventTrackingChannel extends AnalyticsChannel {
    public static void trackEvents(String eventName, Map<String, Object> eventParams) {
        AdEvent.getInstance().trackEvent(eventName, eventParams);
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
        AdEvent.getInstance().attachBaseContext(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        AdEvent.getInstance().onApplicationCreate();
    }

    @Override
    public void bonus(double bonusAmount, int currencyType) {}

    @Override
    public void bonus(String bonusType, int bonusId, double bonusAmount, int currencyType) {}

    @Override
    public void buy(String itemId, int itemCount, double price) {}

    @Override
    public boolean init(Context context) {
        AdEvent.getInstance().initialize();
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
        AdEvent.getInstance().onActivityCreate();
    }

    @Override
    public void onPause(Activity activity) {
        AdEvent.getInstance().onActivityPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AdEvent.getInstance().onActivityResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        AdEvent.getInstance().onActivityDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public void pay(double payAmount, double virtualAmount, int currencyType) {}

    @Override
    public void pay(double realMoney, String orderId, int productCount, double price, int currencyType) {}

    // Level state: 0 = started, 1 = finished, -1 = failed.
    @Override
    public void startLevel(String levelName) {
        AdEvent.getInstance().logLevel(0, levelName, "");
    }

    @Override
    public void finishLevel(String levelName, String result) {
        AdEvent.getInstance().logLevel(1, levelName, result);
    }

    @Override
    public void failLevel(String levelName, String reason) {
        AdEvent.getInstance().logLevel(-1, levelName, reason);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> commonParameters) {
        AdEvent.getInstance().setCommonParameters(commonParameters);
    }

    @Override
    public void trackCustomParameter(String customParameter) {
        AdEvent.getInstance().setCustomParameter(customParameter);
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
        event(context, eventId, "");
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> parameters, int duration) {}

    @Override
    public void event(Context context, String eventId, String label) {
        try {
            HashMap<String, String> parameters = new HashMap<>();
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
            objectParams.putAll(parameters);
            trackEvents(eventId, objectParams);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
