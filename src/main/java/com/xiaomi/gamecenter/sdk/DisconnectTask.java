/*
 * Runnable that closes the SDK's service connection, logging before and after, while holding
 * MiCommplatform.serviceLock.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringprotect.runtime.core.decode.impl.StringDecoder2;

public class DisconnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commPlatform;

    public DisconnectTask(MiCommplatform miCommplatform) {
        commPlatform = miCommplatform;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Holding serviceLock keeps the disconnect from interleaving with other code that
        // synchronizes on the same lock around the connection.
        synchronized (MiCommplatform.serviceLock) {
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 218));
            SDKConnection.getInstance().disconnect();
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 133));
        }
    }
}
