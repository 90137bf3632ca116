package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

/** Stand-in for the game-centre SDK's float guide confirm button: closes the guide like its close button. */
public class GuideConfirmClickListener extends GuideCloseClickListener {

    public GuideConfirmClickListener(FloatWindowCreator creator, View mask, CheckBox checkBox) {
        super(creator, mask);
    }
}
