package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/** Stand-in for the game-centre SDK's back event task of its reporter: hands the event to the data SDK. */
class BackDataTask implements Runnable {

    private final EventBean event;

    BackDataTask(String pagename, String pageparamb, String coordinateselect, String coordinatereference,
                 String coordinateid, String appstyle, String jsonparam, List<ItemBean> items) {
        event = EventBean.page("back", pagename, pageparamb, coordinateselect, coordinatereference, coordinateid,
                appstyle, jsonparam, items);
    }

    @Override
    public void run() {
        DataSDK.report(event);
    }
}
