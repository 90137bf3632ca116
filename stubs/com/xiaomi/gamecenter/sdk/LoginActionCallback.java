package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/** Stand-in for the answer of the SDK's own sign-in screen: copies it into the waiting task's action and wakes the task. */
public class LoginActionCallback implements ActionTransfor.Callback {

    private final ActionTransfor.DataAction action;
    private final byte[] lock;

    public LoginActionCallback(LoginResultTask task, ActionTransfor.DataAction action, byte[] lock) {
        this.action = action;
        this.lock = lock;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        synchronized (lock) {
            action.resultCode = resultCode;
            action.data.putAll(data);
            lock.notify();
        }
    }
}
