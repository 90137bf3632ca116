package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/** Stand-in for the game-centre SDK's float guide close button: takes the guide and its mask away. */
public class GuideCloseClickListener implements View.OnClickListener {

    private final FloatWindowCreator creator;
    private final View mask;

    public GuideCloseClickListener(FloatWindowCreator creator, View mask) {
        this.creator = creator;
        this.mask = mask;
    }

    @Override
    public void onClick(View v) {
        FloatViewUtils.removeFromParent(mask);
        FloatViewUtils.removeFromParent(MiFloatManager.getGuideView(creator.manager));
    }
}
