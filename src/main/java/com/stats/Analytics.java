package com.stats;

import java.util.HashMap;

import app.pay.order.SplashAdView;
import sdk.game.core.common.util.Logger2;

/** The pay-order report of the channel chooser: with only one channel ready, the order goes to that one. */
public final class Analytics {

    private Analytics() {
    }

    public static void reportOrder(int code, int price, int channel, String name, String url) {
        Logger2.debug("Analytics", "order " + code + " " + price + " " + name + " -> channel " + channel);
        SplashAdView.getInstance().orderPay(new HashMap<String, String>(), channel);
    }
}
