package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMPlaceholder;

/**
 * Stand-in for the MiMo mediation SDK's loaded reward video: shows the placeholder over the whole activity; the
 * placeholder "video" has no length, so it is complete and rewarded as soon as it shows.
 */
public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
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
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward());
    }

    public void destroy() {
    }
}
