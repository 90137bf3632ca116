/*
 * Builds and shows a custom, non-cancelable two-button dialog on the stored activity. It first
 * clears the touch flag on the MiCommplatform singleton. It then inflates a layout and finds both
 * buttons by resource name through ResourceUtils. Click handling goes to
 * ExitDialogFirstButtonListener and ExitDialogSecondButtonListener, and each is given this task.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringguard.runtime.runtime.decode.decode.StringDecoder;
import stringguard.runtime.runtime.decode.decode.StringDecoder2;

public class ExitDialogTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    public final MiCommplatform platform;

    public ExitDialogTask(MiCommplatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the PatchProxy result reports isSupported, run returns before the touch flag or any
        // dialog is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // The layout and both button ids are resolved by name at run time, so the inflated layout
        // must contain both views. Otherwise findViewById returns null and setting the listeners
        // throws a NullPointerException.
        View dialogView = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, StringDecoder.decode(new byte[]{}, 227)), null);
        Button firstButton = (Button) dialogView.findViewById(ResourceUtils.getViewId(this.activity, StringDecoder2.decode(new byte[]{}, 207)));
        Button secondButton = (Button) dialogView.findViewById(ResourceUtils.getViewId(this.activity, StringDecoder2.decode(new byte[]{}, 246)));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The custom layout replaces the dialog content; the dialog can only be closed via its buttons
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Each listener gets this task, so it can read the public activity and platform fields.
        secondButton.setOnClickListener(new ExitDialogSecondButtonListener(this));
        firstButton.setOnClickListener(new ExitDialogFirstButtonListener(this));
    }

}
