/*
 * Decides at startup whether to open the real-name login screen or schedule an identity check, and
 * fetches this device's real-name record from a server. init registers an activity callback that
 * runs queryDeviceRealNameInfo. That method skips the request when a stored string is non-empty;
 * otherwise it builds a URL from device identifiers and queries it on a background task. A 200
 * response goes to processBody, which stores the returned data, age and a flag in PrefsStore.
 * tryShowAuthDialog then moves to the main thread and notifies the auth dialog listener only when
 * the dialog config is enabled, the stored device state matches and a stored age is at least 18.
 */
package com.selteno.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.device.info.DeviceInfo;
import com.melvodor.RealNameLoginActivity;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.common.text.decode.StringDecoder;
import sdk.base.common.text.decode.StringDecoder2;
import app.platform.common.context.activity.ActivityProvider;
import sdk.core.module.support.listener.auth.AuthDialogListener;
import sdk.core.module.support.net.AdEvent;
import sdk.core.module.support.util.DelayedRunner;
import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.common.util.Logger2;
import app.sdk.core.common.utils.PrefsStore;

public class RealNameVerifier {
    private static final String TAG = StringDecoder.decodeString(new byte[]{}, 90);

    /**
     * Static, so it is shared by every RealNameVerifier instance; the shown code sets it once init
     * has registered its callback and never clears it.
     */
    public static boolean inited = false;

    /**
     * Returns true only when the stored preference equals one specific decoded value; an empty
     * string, the other decoded value or any other string gives false.
     */
    private  boolean alreadyDeviceRealName(){
        String deviceInfo = PrefsStore.getString(StringDecoder.decodeString(new byte[]{}, 216), "");
        if (deviceInfo.isEmpty()) {
            return false;
        }

        if (deviceInfo.equals(StringDecoder2.decodeString(new byte[]{}, 119))) {
            return false;
        }
        return deviceInfo.equals(StringDecoder2.decodeString(new byte[]{}, 76));
    }

    /**
     * Collects Android version, app name, device name, stored id, serial, OAID and IMEI plus one
     * empty field, logs the JSON, and returns it URL-encoded so it can be appended to the request
     * URL as is.
     */
    private String  getDeviceQueryParams() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, so fields put before the failure stay and the rest are
        // left out of the query.
        try {
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 172), DeviceInfo.getAndroidVersion());
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 36), DeviceInfo.getAppName());
            jsonObject.put(StringDecoder2.decodeString(new byte[]{}, 244), DeviceInfo.resolveDeviceName());
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 253), DeviceInfo.readStoredId());
            jsonObject.put(StringDecoder2.decodeString(new byte[]{}, 64), DeviceInfo.getSerialNumber());
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 184), DeviceInfo.getOaid());
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 38), DeviceInfo.getImei());
            jsonObject.put(StringDecoder2.decodeString(new byte[]{}, 202), "");
        } catch (JSONException e) {
        }
        Logger2.debugMessage(StringDecoder2.decodeString(new byte[]{}, 130), StringDecoder2.decodeString(new byte[]{}, 124) + jsonObject.toString());
        return FeedAdLoader.urlEncode(jsonObject.toString());
    }

    /**
     * The reply must carry a code equal to the expected success value; only then is the data
     * string saved when non-empty, the age saved as an int and a boolean flag set to true. A
     * missing key or non-numeric age throws JSONException, which is only logged, so data can
     * already be stored when the age read fails.
     */
    private void processBody(String body) {
        if(body == null || body.isEmpty()) {
            Logger2.debugMessage(StringDecoder2.decodeString(new byte[]{}, 175), StringDecoder.decodeString(new byte[]{}, 99));
            return;
        }

        try {
            JSONObject realNameInfo = new JSONObject(body);
            String codes = realNameInfo.getString(StringDecoder2.decodeString(new byte[]{}, 148));
            Logger2.debugMessage(StringDecoder2.decodeString(new byte[]{}, 133), StringDecoder2.decodeString(new byte[]{}, 107) + realNameInfo);
            if (codes == null || codes.isEmpty()) {
                Logger2.debugMessage(StringDecoder2.decodeString(new byte[]{}, 20), StringDecoder2.decodeString(new byte[]{}, 38) + codes);
                return;
            }
            boolean codeOk = codes.equals(StringDecoder.decodeString(new byte[]{}, 35));
            if (!codeOk) {
                Logger2.debugMessage(StringDecoder2.decodeString(new byte[]{}, 20), StringDecoder2.decodeString(new byte[]{}, 38) + codes);
                return;
            }
            String data = realNameInfo.getString(StringDecoder2.decodeString(new byte[]{}, 75));
            if (data != null && !data.isEmpty()) {
                PrefsStore.putString(StringDecoder2.decodeString(new byte[]{}, 136), data);
            }
            // getInt accepts a number or a numeric string; any other value throws and skips the
            // two writes below.
            int age = realNameInfo.getInt(StringDecoder.decodeString(new byte[]{}, 10));

            PrefsStore.putInt(StringDecoder.decodeString(new byte[]{}, 229), age);
            PrefsStore.putBoolean(StringDecoder2.decodeString(new byte[]{}, 59), true);
        } catch (JSONException e) {
            Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 181),
                    StringDecoder2.decodeString(new byte[]{}, 220)
                            + e.toString());
        }
    }

    /**
     * Returns without any network work when the string preference read here is non-empty.
     */
    private void queryDeviceRealNameInfo(){
        String deviceServerInfo = PrefsStore.getString(StringDecoder.decodeString(new byte[]{}, 136), "");
        Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 236),
                StringDecoder2.decodeString(new byte[]{}, 48)
                        + deviceServerInfo);
        if(deviceServerInfo != null && !deviceServerInfo.isEmpty()) {
            return;
        }

        // The encoded device JSON is appended directly to the base from DeviceInfo.serverUrl, with
        // no separator added here.
        final String requestUrl = DeviceInfo.serverUrl(StringDecoder.decodeString(new byte[]{}, 16),
                StringDecoder2.decodeString(new byte[]{}, 87)) + getDeviceQueryParams();
        Logger2.debugMessage(StringDecoder2.decodeString(new byte[]{}, 254), StringDecoder2.decodeString(new byte[]{}, 230) + requestUrl);

        // The HTTP request runs as a TaskExecutor background task, so processBody and
        // tryShowAuthDialog run off the calling thread.
        sdk
                .core
                .module
                .support
                .task
                .TaskExecutor
                .getInstance()
                .execute(new sdk
                        .core
                        .module
                        .support
                        .task
                        .BackgroundTask() {
            @Override
            public void doWork() {
                AdEvent response = new sdk
                        .core
                        .module
                        .support
                        .net
                        .HttpRequester().query(requestUrl, "");
                // Only an HTTP 200 response is processed; a null response or any other status just
                // logs. tryShowAuthDialog runs even when processBody rejected the body, so it
                // decides from whatever is already stored.
                if (response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String responseBody = response.getBody();
                    processBody(responseBody);
                    tryShowAuthDialog();
                } else {
                    Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 169),
                            StringDecoder2.decodeString(new byte[]{}, 172) );
                }
            }
        });
    }

    /**
     * Posts to the main thread because it is called from the background task in
     * queryDeviceRealNameInfo and the listener is notified from there.
     */
    private void tryShowAuthDialog() {
        sdk
                .game
                .core
                .common
                .util
                .MainThread
                .run(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = compliance
                                .dialog
                                .auth
                                .config
                                .AuthDialogConfig
                                .isEnabled();
                        Logger2.debugMessage(
                                StringDecoder2.decodeString(new byte[]{}, 195),
                                StringDecoder.decodeString(new byte[]{}, 246) + alreadyDeviceRealName() + StringDecoder.decodeString(new byte[]{}, 128) + result);
                        // All three must hold: dialog enabled, matching device state, and a stored
                        // int, default 0, of 18 or more. For example, a stored 17 or a missing
                        // value gives no callback.
                        if (result && alreadyDeviceRealName()
                                && PrefsStore.getInt(StringDecoder.decodeString(new byte[]{}, 72), 0)
                                >= 18) {
                            AuthDialogListener provider = sdk
                                    .core
                                    .module
                                    .support
                                    .listener
                                    .ListenerHolder
                                    .authDialogListener;
                            // With no registered listener nothing happens.
                            if (provider != null) {
                                provider.onShow();
                            }
                        }
                    }
                });


    }

    /**
     * The first call registers the activity callback. It then either starts RealNameLoginActivity
     * when configured, or, after 1000 ms, launches AuthLauncher when the ID card check fails and
     * the switch is on. Later calls return right after the log.
     */
    public void init(Context context) {
        Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 166), StringDecoder2.decodeString(new byte[]{}, 43) + inited);
        if (inited){
            return;
        }

        // The activity count is ignored; each firing reruns the query, which returns early while
        // its stored string is non-empty.
        ActivityProvider.getInstance().registerCallback(new ActivityProvider.IntCallback() {
            @Override
            public void onResult(int activityCount) {
                Logger2.debugMessage(StringDecoder.decodeString(new byte[]{}, 134), StringDecoder.decodeString(new byte[]{}, 183));
                queryDeviceRealNameInfo();
            }
        });

        // Set right after registration, before any of the launch work below.
        inited = true;

        boolean configureStatus = sdk
                .core
                .module
                .app
                .config
                .RealNameConfig
                .getInstance()
                .getConfigureStatus();
        boolean switchEnableValue = sdk
                .core
                .module
                .app
                .config
                .RealNameConfig
                .getInstance()
                .getSwitchEnableValue();

        Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 191),
                StringDecoder.decodeString(new byte[]{}, 181) + switchEnableValue +
                        StringDecoder2.decodeString(new byte[]{}, 197) + configureStatus);
        // configureStatus takes precedence; switchEnableValue only matters when it is false.
        if (configureStatus) {
            try {
                Intent intent = new Intent();
                intent.setClassName(context, RealNameLoginActivity.class.getName());
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; with
                // an Activity, overridePendingTransition(0, 0) turns off the transition animation.
                if (context instanceof Activity) {
                    // If the context has Activity context
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable throwable) {
                // Any launch failure is printed and swallowed, so init still returns normally.
                throwable.printStackTrace();
            }
        } else if (!sdk
                .core
                .realname
                .state
                .RealNameState
                .isIdCardCorrect() && switchEnableValue) {
            // Runs 1000 ms later with the captured context, which must still be usable then; an
            // InterruptedException from launch is only printed.
            DelayedRunner
                    .postDelayed(() -> {
                        try {
                            sdk
                                    .core
                                    .realname
                                    .state
                                    .AuthLauncher
                                    .getInstance()
                                    .launch(context);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }, 1000);
        }
    }
}
