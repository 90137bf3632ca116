package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMPlaceholder;

/** Stand-in for the MiMo mediation SDK's reward video loader: every slot loads the placeholder ad. */
public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }

    public MMAdRewardVideo(Context context, String slotId) {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMPlaceholder.post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }
}
