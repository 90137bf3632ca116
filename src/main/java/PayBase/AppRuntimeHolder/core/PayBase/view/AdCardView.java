package PayBase.AppRuntimeHolder.core.PayBase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import ad.view.manager.model.AdRequest;
import ads.view.core.ads.base.BaseAdView;
import app.platform.common.context.activity.ActivityProvider;

/** A native ad view drawn by a template of the app, with a close button of its own. */
public abstract class AdCardView extends BaseAdView {

    public AdRequest adData;
    public ads.sdk.core.model.AdCardView adSource;
    public List<View> clickableViewsRef = clickViews;
    public Object viewBinderRef;
    public Bitmap iconBitmap;
    public boolean layoutSuccess = true;

    public AdCardView(Context context, ActivityProvider activityProvider) {
        super(context, null);
    }

    public abstract void setupViews();

    public abstract boolean layoutAdView();

    @Override
    public void layoutContent() {
        setupViews();
        viewBinder = viewBinderRef;
    }

    @Override
    public boolean applyLayout() {
        return layoutAdView();
    }

    @Override
    public void release() {
    }

    public void bindData(ads.sdk.core.model.AdCardView source, String position) {
        adSource = source;
        adData = source.getOpenRecord();
        render(source);
    }

    public void closeAd() {
        close();
    }

    // how long the close button waits, in ms: set by the ad configuration, which the project does not hold
    public int getCloseDelay(AdRequest data) {
        return 0;
    }
}
