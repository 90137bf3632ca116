package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMPlaceholder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MiMo mediation SDK's native (feed) ad loader: every slot loads the placeholder ad. */
public class MMAdFeed {

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    public MMAdFeed(Context context, String slotId) {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMPlaceholder.post(() -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new MMFeedAd());
            }
            listener.onFeedAdLoaded(ads);
        });
    }
}
