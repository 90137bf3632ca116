package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/** Stand-in for the game-centre SDK's view event task of its reporter: hands the event to the data SDK. */
class ViewDataTask implements Runnable {

    private final EventBean event;

    ViewDataTask(String pagename, String pageparamb, String coordinateselect, String coordinatereference,
                 String coordinateid, String appstyle, String jsonparam, List<ItemBean> items) {
        event = EventBean.page("view", pagename, pageparamb, coordinateselect, coordinatereference, coordinateid,
                appstyle, jsonparam, items);
    }

    @Override
    public void run() {
        DataSDK.report(event);
    }
}
