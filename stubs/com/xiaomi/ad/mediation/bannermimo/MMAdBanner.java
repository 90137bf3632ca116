package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMPlaceholder;

import java.util.Collections;
import java.util.List;

/** Stand-in for the MiMo mediation SDK's banner loader: every slot loads the placeholder ad. */
public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Context context, String slotId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMPlaceholder.post(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }
}
