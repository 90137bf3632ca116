/*
 * Handles the result of fetchInfo, which UpdateUserInfoTask calls when its type is 0, dispatching
 * it into a new HashMap that is not kept.
 */
package com.lorvovo.social;

import java.util.HashMap;

import appruntime.platform.bridge.SocialCallback;
import appruntime.platform.bridge.SocialResult;

public class UpdateUserInfoFallbackCallback implements SocialCallback {
    public final UpdateUserInfoTask owner;

    public UpdateUserInfoFallbackCallback(UpdateUserInfoTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SocialResult result) {
        result.dispatch(new HashMap<String, String>());
    }
}
