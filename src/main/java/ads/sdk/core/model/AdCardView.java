package ads.sdk.core.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.sdk.view.card.AdViewWrapper;
import ad.view.manager.model.AdRequest;
import ads.view.core.ads.base.BaseAdView;

/**
 * A loaded ad: the network's ad object and what the app draws of it (texts, logo, icon, images or video view),
 * or the group the network draws a template ad into. The view that shows it calls {@link #bind} or
 * {@link #attach}, which hands the shown views back to the loader.
 */
public class AdCardView implements AdViewWrapper {

    // events of the ad's video
    public interface Listener {
        void onStart();

        void onPause();

        void onResume();

        void onCompleted();

        void onLoaded();

        void onError(int code, String message);
    }

    private final AdRequest request;
    private Object ad;
    private Bitmap logo;
    private Bitmap bitmap;
    private String cta = "";
    private String title = "";
    private String description = "";
    private String icon = "";
    private String imageType = "";
    private List<String> images = new ArrayList<>();
    private View videoView;
    private ViewGroup group;
    private Listener listener;
    private AdCallbacks.ContainerListener containerListener;
    private AdCallbacks.GroupListener groupListener;
    private BaseAdView.AdViewListener viewListener;

    public AdCardView(Context context, AdRequest request) {
        this.request = request;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public void setGroup(ViewGroup group) {
        this.group = group;
    }

    public void setContainerListener(AdCallbacks.ContainerListener listener) {
        containerListener = listener;
    }

    public void setGroupListener(AdCallbacks.GroupListener listener) {
        groupListener = listener;
    }

    public void setListener(BaseAdView.AdViewListener listener) {
        viewListener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    // ---- what the views draw
    public String getTitle() {
        return title;
    }

    public String getTitleText() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDesc() {
        return description;
    }

    public String getButtonText() {
        return cta;
    }

    public String getButton() {
        return cta;
    }

    public String getIconUrl() {
        return icon;
    }

    public String getImageType() {
        return imageType;
    }

    public List<String> getImageUrls() {
        return images;
    }

    public String getImageUrl() {
        return images.isEmpty() ? "" : images.get(0);
    }

    public String getPrimaryUrl() {
        return getImageUrl();
    }

    public String getVideoUrl() {
        return "";
    }

    public View getAdView() {
        return videoView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBackgroundImage() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getBitmapError() {
        return null;
    }

    public AdRequest getOpenRecord() {
        return request;
    }

    public String getSource() {
        return request.getSource();
    }

    @Override
    public ViewGroup getGroup() {
        return group;
    }

    // ---- shown
    // an app view shows the ad: the loader registers the views for clicks
    public void bind(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams logoParams) {
        if (containerListener != null) {
            containerListener.bind(holder, clickViews, logoParams);
        } else if (groupListener != null) {
            groupListener.bindGroup((ViewGroup) holder.getView(), clickViews, logoParams);
        }
    }

    // a template ad: its group goes into the page container, and the network draws into it
    public void attach(FrameLayout container) {
        View root = group.getRootView();
        container.addView(root);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (viewListener != null) {
            viewListener.onInternalReady(this, Collections.singletonList(group), params);
        }
    }
}
