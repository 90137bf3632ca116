package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/** Stand-in for the game-centre SDK's float ball control: what the ball tells its manager. */
public interface FloatWindowControl {

    void show();

    void scheduleHide();

    void updatePosition(int x, int y);

    void onHidden();

    void onTouchUp();

    void onDisabled();
}
