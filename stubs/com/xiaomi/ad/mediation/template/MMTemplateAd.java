package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMPlaceholder;

/** Stand-in for the MiMo mediation SDK's loaded template ad: the SDK draws the placeholder into the app's container. */
public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final MMAdConfig config;
    private View shown;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        shown = MMPlaceholder.view(config.container.getContext(), v -> listener.onAdClicked(), v -> {
            destroy();
            listener.onAdDismissed();
        });
        config.container.addView(shown, new android.widget.FrameLayout.LayoutParams(-1, -2));
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        if (shown != null) {
            MMPlaceholder.remove(shown);
        }
    }
}
