package com.xiaomi.gamecenter.sdk;

import android.view.View;

/** Stand-in for the exit dialog's first button: leave the game. */
public class ExitDialogFirstButtonListener implements View.OnClickListener {

    private final ExitDialogTask task;

    public ExitDialogFirstButtonListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.platform.exitChosen(true);
    }
}
