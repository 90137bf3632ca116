/*
 * Runnable that shows a short toast with a fixed decoded message, using the given activity as the
 * toast context. Toast.makeText needs a thread with a Looper, so the task is meant to be posted to
 * the UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringcrypt.core.internal.decode.impl.StringDecoder;

public class ShowToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held until run() executes, so the activity stays referenced while the task waits in its
     * queue.
     */
    public final Activity activity;

    public ShowToastTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Toast.makeText(
                activity,
                StringDecoder.decode(new byte[]{}, 152),
                Toast.LENGTH_SHORT).show();

    }
}
