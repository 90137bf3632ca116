package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMPlaceholder;

import java.util.Collections;
import java.util.List;

/** Stand-in for the MiMo mediation SDK's template ad loader: every slot loads the placeholder ad. */
public class MMAdTemplate {

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }

    public MMAdTemplate(Context context, String slotId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMPlaceholder.post(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config))));
    }
}
