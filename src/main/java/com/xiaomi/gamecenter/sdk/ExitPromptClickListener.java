/*
 * Handles the exit prompt's button press by calling MiFloatUtils.open with the activity held by
 * the owning ExitPromptTask, then closing the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;

import stringcrypt.runtime.core.decode.impl.StringDecoder2;

public class ExitPromptClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExitPromptTask promptTask;

    public ExitPromptClickListener(ExitPromptTask promptTask) {
        this.promptTask = promptTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the patch hook reports support, it replaces the whole click, so neither open nor
        // dismiss runs.
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The button index is not checked, because ExitPromptTask attaches this listener only to
        // the positive button.
        MiFloatUtils.open(this.promptTask.activity, StringDecoder2.decode(new byte[]{}, 135), "");
        dialog.dismiss();
    }
}
