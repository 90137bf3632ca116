package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/** Stand-in for the game-centre SDK's anti-addiction event task of its reporter: an interface call and its time. */
class AntiDataTask implements Runnable {

    private final EventBean event;

    AntiDataTask(long time, String ifName, String ifVer) {
        event = new EventBean("anti").put("ifName", ifName).put("ifVer", ifVer).put("time", time);
    }

    @Override
    public void run() {
        DataSDK.report(event);
    }
}
