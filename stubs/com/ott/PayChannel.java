package com.ott;

import android.app.Activity;

import app.pay.order.BannerAdView;

/**
 * Stand-in for the Alipay and WeChat pay-channel plugins and their SDKs. There is no pay service here:
 * every order is answered unpaid (status 1).
 */
public class PayChannel extends AbstractActivityPlugin {

    private final int code;

    public PayChannel(int code) {
        this.code = code;
    }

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
        return code;
    }

    @Override
    public void show(Activity activity, BannerAdView ad) {
        ad.setStatus(1);
        dispatch(ad);
    }
}
