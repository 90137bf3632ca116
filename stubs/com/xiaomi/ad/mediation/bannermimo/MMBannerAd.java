package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMPlaceholder;

/** Stand-in for the MiMo mediation SDK's loaded banner: draws the placeholder into the banner container. */
public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int type, String message);

        void onAdShow();
    }

    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        View[] shown = new View[1];
        shown[0] = MMPlaceholder.view(config.container.getContext(), v -> listener.onAdClicked(), v -> {
            MMPlaceholder.remove(shown[0]);
            listener.onAdDismissed();
        });
        config.container.addView(shown[0], new android.widget.FrameLayout.LayoutParams(config.viewWidth, config.viewHeight));
        listener.onAdShow();
    }
}
