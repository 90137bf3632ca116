/*
 * Answers the anti-addiction checker's isPassed query synchronously by starting an ID verification
 * and blocking the calling thread until the verification callback releases the latch.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

import stringprotect.runtime.core.decode.impl.StringDecoder;

public class AntiCheckListener implements AppAntiStateChangeListener.AntiChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commPlatform;

    public AntiCheckListener(MiCommplatform miCommplatform) {
        commPlatform = miCommplatform;
    }
    @Override
    public boolean isPassed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A one-element array lets the separate callback object write the outcome back, since a
        // captured local boolean cannot be reassigned; it stays false unless the callback sets it.
        final boolean[] isPass = new boolean[]{false};

        // Blocks until the verification callback reports its result.
        final CountDownLatch latch = new CountDownLatch(1);

        VerifyID.verify(MiCommplatform.getApplicationContext(), StringDecoder.decode(new byte[]{}, 141), 404,
                new VerifyIdCallback(this, isPass, latch));
        try {
            // If the thread is interrupted the wait ends early and whatever isPass[0] holds, false
            // by default, is returned.
            latch.await();
        } catch (InterruptedException e) {
        }
        return isPass[0];
    }
}
