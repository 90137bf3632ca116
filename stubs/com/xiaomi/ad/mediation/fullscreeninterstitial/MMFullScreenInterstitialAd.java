package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMPlaceholder;

/** Stand-in for the MiMo mediation SDK's loaded interstitial: shows the placeholder over the whole activity. */
public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        View[] shown = new View[1];
        shown[0] = MMPlaceholder.view(activity, v -> listener.onAdClicked(this), v -> {
            MMPlaceholder.remove(shown[0]);
            listener.onAdClosed(this);
        });
        activity.addContentView(shown[0], new android.widget.FrameLayout.LayoutParams(-1, -1));
        listener.onAdShown(this);
    }

    public void onDestroy() {
        listener = null;
    }
}
