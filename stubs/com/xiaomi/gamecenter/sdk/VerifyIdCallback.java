package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the anti-addiction check's answer: stores whether the player passed and releases the waiting check. */
public class VerifyIdCallback implements VerifyID.Callback {

    private final boolean[] isPass;
    private final CountDownLatch latch;

    public VerifyIdCallback(AntiCheckListener listener, boolean[] isPass, CountDownLatch latch) {
        this.isPass = isPass;
        this.latch = latch;
    }

    @Override
    public void onResult(boolean passed) {
        isPass[0] = passed;
        latch.countDown();
    }
}
