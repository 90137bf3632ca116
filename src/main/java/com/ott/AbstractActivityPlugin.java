package com.ott;

import android.app.Activity;
import android.content.Context;

import app.pay.order.BannerAdView;
import app.pay.order.SplashAdView;
import sdk.ad.widget.view.AdOpenRecord;

/**
 * A pay-channel plugin. It registers itself with {@link sdk.ad.widget.view.AdOpenRecord} under its result
 * code once it is available, shows an order, and dispatches the order with its status when the pay ends.
 */
public abstract class AbstractActivityPlugin {

    public interface Callback {
        void onResult(BannerAdView ad);
    }

    private boolean done;
    private Callback callback;

    public abstract String getUrl();

    // Registers the plugin once its channel is ready
    public boolean isAvailable(Context context) {
        if (!isDone() && prepareAttribution(context)) {
            AdOpenRecord.getInstance().request(this);
            markFinished();
        }
        return isDone();
    }

    public abstract int getType();

    public abstract int getResultCode();

    public abstract void show(Activity activity, BannerAdView ad);

    public boolean isDone() {
        return done;
    }

    public void markFinished() {
        done = true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // Readies the channel; a plugin whose channel needs setting up overrides it
    public boolean prepareAttribution(Context context) {
        return true;
    }

    // The listener of this plugin hears the order first, then the pay manager answers the game
    public void dispatch(BannerAdView ad) {
        if (callback != null) {
            callback.onResult(ad);
        }
        SplashAdView.getInstance().onPayResult(ad);
    }
}
