/*
 * Receives the outcome of the login started by LoginTask and dispatches the result into a new
 * HashMap that this class does not keep.
 */
package com.lorvovo.social;

import java.util.HashMap;

import appruntime.platform.bridge.SocialCallback;
import appruntime.platform.bridge.SocialResult;

public class LoginTaskCallback implements SocialCallback {
    public final LoginTask owner;

    public LoginTaskCallback(LoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SocialResult result) {
        result.dispatch(new HashMap<String, String>());
    }
}
