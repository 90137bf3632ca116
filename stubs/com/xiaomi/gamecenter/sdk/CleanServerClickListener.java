package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/** Stand-in for the timeout dialog's "clean" button: drops the waiting connection and connects again. */
public class CleanServerClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public CleanServerClickListener(ConnectDialogManager manager, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SDKConnection.getInstance().disconnect();
        SDKConnection.getInstance().connect();
    }
}
