package com.melvodor;

import android.os.Bundle;

import com.device.info.DeviceInfo;
import com.obvabex.LoginActivity;

import sdk.core.module.support.net.HttpRequester;
import sdk.platform.sdk.account.RealNameManager;

/**
 * The real-name login screen: the login form, which while open polls the real-name server with the
 * device id; the server's answer says after how long to ask again.
 */
public class RealNameLoginActivity extends LoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poll(DeviceInfo.readStoredId());
    }

    public void poll(String text) {
        HttpRequester.call(RealNameManager.url("login"), text).enqueue(new JsonResponseCallback(this, text));
    }

    public void showToast(String message) {
        runOnUiThread(() -> showError(message));
    }

    public static String getTag(RealNameLoginActivity activity) {
        return getLogTag(activity);
    }
}
