package com.xiaomi.gamecenter.sdk;

import android.view.View;

/** Stand-in for the exit dialog's second button: stay in the game. */
public class ExitDialogSecondButtonListener implements View.OnClickListener {

    private final ExitDialogTask task;

    public ExitDialogSecondButtonListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.platform.exitChosen(false);
    }
}
