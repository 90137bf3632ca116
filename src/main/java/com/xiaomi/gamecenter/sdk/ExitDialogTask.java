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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
        View localView = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, StringDecoder.decode(new byte[]{}, 227)), null);
        Button localButton1 = (Button) localView.findViewById(ResourceUtils.getViewId(this.activity, StringDecoder2.decode(new byte[]{}, 207)));
        Button localButton2 = (Button) localView.findViewById(ResourceUtils.getViewId(this.activity, StringDecoder2.decode(new byte[]{}, 246)));
        AlertDialog localAlertDialog = localBuilder.create();
        localAlertDialog.show();
        // The custom layout replaces the dialog content; the dialog can only be closed via its buttons
        localAlertDialog.getWindow().setContentView(localView);
        localAlertDialog.getWindow().setGravity(Gravity.CENTER);
        localAlertDialog.setCancelable(false);
        localAlertDialog.setCanceledOnTouchOutside(false);
        localButton2.setOnClickListener(new ExitDialogSecondButtonListener(this));
        localButton1.setOnClickListener(new ExitDialogFirstButtonListener(this));
    }

}
