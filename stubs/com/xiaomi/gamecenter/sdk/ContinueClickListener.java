package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/** Stand-in for the timeout dialog's "continue" button: closes the dialog and keeps waiting. */
public class ContinueClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public ContinueClickListener(ConnectDialogManager manager, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
