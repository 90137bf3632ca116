/*
 * Runnable that InitTask posts to MainHandler when the init reply carries code 1549, showing a
 * short toast on the init task's context.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringprotect.runtime.core.decode.impl.StringDecoder;

public class InitFailToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final InitTask task;

    public InitFailToastTask(InitTask initTask) {
        task = initTask;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The context comes from the owning InitTask, so the toast uses whatever context the SDK
        // was initialised with.
        Toast.makeText(task.context,
                StringDecoder.decode(new byte[]{}, 109),
                Toast.LENGTH_SHORT).show();
    }
}
