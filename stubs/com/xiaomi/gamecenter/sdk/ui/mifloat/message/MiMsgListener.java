package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/** Stand-in for the game-centre SDK's float message listener. */
public interface MiMsgListener {

    void onNoticeShown();

    void onMessage(MiMsgEntity entity);

    void onResume();

    void onPause();
}
