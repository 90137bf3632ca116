package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

/** Stand-in for the game-centre SDK's float guide check box: its state is read when the guide is confirmed. */
public class GuideCheckBoxClickListener implements View.OnClickListener {

    public GuideCheckBoxClickListener(FloatWindowCreator creator) {
    }

    @Override
    public void onClick(View v) {
    }
}
