/*
 * Receives the outcome of the typed login started by LoginWithTypeTask and dispatches the result
 * into a new HashMap that this class does not keep.
 */
package com.lorvovo.social;

import java.util.HashMap;

import appruntime.platform.bridge.SocialCallback;
import appruntime.platform.bridge.SocialResult;

public class LoginWithTypeCallback implements SocialCallback {
    public final LoginWithTypeTask owner;

    public LoginWithTypeCallback(LoginWithTypeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SocialResult result) {
        result.dispatch(new HashMap<String, String>());
    }
}
