package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the game-centre SDK's float guide mask: it takes every touch while the guide shows. */
public class GuideMaskTouchListener implements View.OnTouchListener {

    public GuideMaskTouchListener(FloatWindowCreator creator) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
