package com.game.sdk;

import android.app.Activity;

import com.ott.AbstractActivityPlugin;

import app.pay.order.BannerAdView;
import app.pay.order.SplashAdView;

/**
 * The game-centre pay as a pay-channel plugin: an order (order id, price in fen) goes to
 * {@link XiaomiSdkManager#pay}, and its result (0 paid, 1 failed, 2 cancelled) goes back to the pay manager.
 */
public class XiaomiPayPlugin extends AbstractActivityPlugin {

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getResultCode() {
        return SplashAdView.GAME_CENTRE;
    }

    @Override
    public void show(Activity activity, final BannerAdView ad) {
        XiaomiSdkManager.getInstance().pay(activity, ad.getDefaultText(), ad.getRequest(), new XiaomiSdkManager.ResultCallback() {
            @Override
            public void onError(int status, String message) {
                ad.setStatus(status);
                dispatch(ad);
            }

            @Override
            public void onSuccess(String orderId) {
                ad.setStatus(0);
                dispatch(ad);
            }
        });
    }
}
