/*
 * Builds and shows a one-button alert dialog on the given activity when run. The button's listener
 * keeps a reference to this task so it can reach the same activity after the click. Run it on the
 * activity's UI thread, since it creates and shows a dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringcrypt.runtime.core.decode.impl.StringDecoder;
import stringcrypt.runtime.core.decode.impl.StringDecoder2;

public class ExitPromptTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final Activity activity;

    public ExitPromptTask(MiCommplatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the patch hook reports support, no dialog is built or shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringDecoder2.decode(new byte[]{}, 220));
        builder.setMessage(StringDecoder.decode(new byte[]{}, 146));
        // Passing this task lets the listener read its activity when the button is pressed.
        builder.setPositiveButton(StringDecoder2.decode(new byte[]{}, 95), new ExitPromptClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
