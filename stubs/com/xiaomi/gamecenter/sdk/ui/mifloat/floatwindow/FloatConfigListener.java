package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/** Stand-in for the game-centre SDK's float configuration listener: screen and window size changes. */
public interface FloatConfigListener {

    void onConfigurationChanged(Configuration configuration);

    void onWindowSizeChanged(int windowSize);

    void onScreenSizeChanged(int screenSize);
}
