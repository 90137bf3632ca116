package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the game-centre SDK's init listener. */
public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> providerInitStatus, int result);
}
