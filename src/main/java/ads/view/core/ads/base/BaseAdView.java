package ads.view.core.ads.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.view.card.AdViewWrapper;
import ad.sdk.view.manager.AdManager;
import ad.view.manager.model.AdRequest;
import ads.sdk.common.util.view.ViewUtils;
import ads.sdk.core.model.AdCardView;
import ads.sdk.core.model.AdViewHolder;
import ads.view.core.ads.binding.ViewBinder;
import sdk.core.common.ads.base.ImageLoader;
import sdk.game.core.common.ads.view.AdController;

/**
 * A view of the app that draws a loaded native ad: the subclass builds its layout, takes the ad's image or
 * video and lays itself out; this view then shows it on the ad's page and hands the shown views to the loader.
 */
public abstract class BaseAdView extends FrameLayout implements AdViewHolder, AdController {

    // a template ad's group is on screen: the loader may draw into it
    public interface AdViewListener {
        void onInternalReady(AdViewWrapper adView, List<View> views, FrameLayout.LayoutParams params);
    }

    public AdRequest adInfo;
    public AdCardView card;
    public List<View> clickViews = new ArrayList<>();
    public Object viewBinder;

    public BaseAdView(Context context, AdRequest adInfo) {
        super(context);
        this.adInfo = adInfo;
    }

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void layoutContent();

    public abstract String getTemplateType();

    public abstract boolean applyLayout();

    public abstract void release();

    public void render(AdCardView data) {
        card = data;
        if (adInfo == null) {
            adInfo = data.getOpenRecord();
        }
        layoutContent();
        if (data.getAdView() != null) {
            setMediaViewParams(data.getAdView());
        } else if (!TextUtils.isEmpty(getImageUrl())) {
            loadImage(getImageUrl(), new ImageLoader.Callback() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    setImageViewParams(bitmap);
                }

                @Override
                public void onFailed(String url, String message) {
                    adInfo.onError(url, message);
                }
            });
        }
        if (!applyLayout()) {
            return;
        }
        AdManager.getInstance().getContainer(adInfo.getPageKey()).addView(this);
        sdk.game.core.common.ads.AdViewHolder.adController = this;
        List<View> views = new ArrayList<>(clickViews);
        if (viewBinder instanceof ViewBinder) {
            views.addAll(((ViewBinder) viewBinder).getViews());
        }
        data.bind(this, views, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void close() {
        release();
        ViewUtils.removeView(this);
        if (sdk.game.core.common.ads.AdViewHolder.adController == this) {
            sdk.game.core.common.ads.AdViewHolder.adController = null;
        }
        adInfo.closeAd();
    }

    // the screen changed: lay out again
    @Override
    public void relayout() {
        applyLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    // the ad network's logo ("GG") in the given place
    public void setGGLogo(ViewGroup place) {
        ImageView logo = new ImageView(getContext());
        logo.setImageBitmap(card.getLogo());
        place.addView(logo);
    }

    // the call to action: a click on it goes to the ad network
    public void setDownloadListener(View view) {
        clickViews.add(view);
    }

    public ImageView createCoverView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        return view;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        return createCoverView(context, bitmap);
    }

    public String getImageUrl() {
        return card.getImageUrl();
    }

    public void loadImage(String url, ImageLoader.Callback callback) {
        ImageLoader.getInstance().loadImage(getContext(), url, callback);
    }
}
