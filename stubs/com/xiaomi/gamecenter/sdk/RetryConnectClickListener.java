package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** Stand-in for the connect-failed dialog's "retry" button: closes the dialog and connects again. */
public class RetryConnectClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public RetryConnectClickListener(ConnectDialogManager manager, Activity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SDKConnection.getInstance().disconnect();
        SDKConnection.getInstance().connect();
    }
}
