package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

/** Stand-in for the SDK's account sync after sign-in; there is no account server here, so it only logs. */
public class AccountSyncTask implements Runnable {

    private final MiAccountInfo account;

    public AccountSyncTask(LoginTask task, MiAccountInfo account) {
        this.account = account;
    }

    @Override
    public void run() {
        Logger.d(MiCommplatform.TAG, "account " + account.getUid() + " signed in");
    }
}
