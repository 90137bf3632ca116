package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMPlaceholder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MiMo mediation SDK's native ad: plain placeholder texts and a placeholder "video" view, no
 * images; the app draws it. Registering the app's views makes them report clicks and reports the ad shown.
 */
public class MMFeedAd {

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoLoaded(int duration);

        void onVideoError(MMAdError error);

        void onProgressUpdate(long position, long duration);
    }

    private final List<View> registered = new ArrayList<>();

    public Bitmap getAdLogo() {
        return null;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getBrand() {
        return "Stand-in";
    }

    public String getTitle() {
        return MMPlaceholder.TITLE;
    }

    public String getDescription() {
        return "A plain placeholder from the stand-in ad network";
    }

    public MMAdImage getIcon() {
        return new MMAdImage("");
    }

    public List<MMAdImage> getImageList() {
        return new ArrayList<>();
    }

    public View getVideoView(Context context) {
        return MMPlaceholder.view(context, null, null);
    }

    public void registerView(Context context, ViewGroup container, View customContainer, List<View> creativeViews,
                             List<View> clickViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        List<View> views = new ArrayList<>(creativeViews);
        views.addAll(clickViews);
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked(this));
                registered.add(view);
            }
        }
        listener.onAdShown(this);
        videoListener.onVideoStart();
    }

    public void destroy() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
