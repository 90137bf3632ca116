package sdk.core.ads.sdk.base;

import android.content.Context;
import android.view.View;

import java.util.List;

import ad.view.manager.model.AdRequest;
import ads.sdk.core.model.AdCardView;
import ads.view.core.ads.base.BaseAdView;
import sdk.game.core.common.ads.AdViewHolder;
import sdk.game.core.common.ads.view.SplashAdView;

/** A native ad view shown as a splash: the game activity closes it like a back press. */
public abstract class BaseNativeAdView extends BaseAdView implements SplashAdView {

    public AdRequest adRequest;
    public AdCardView adData;
    public List<View> clickableViews = clickViews;
    public boolean needsRefresh = true;

    public BaseNativeAdView(Context context, AdCardView template) {
        super(context, template.getOpenRecord());
        adRequest = adInfo;
        adData = template;
    }

    public abstract void buildLayout();

    public abstract boolean applyLayoutParams();

    @Override
    public void layoutContent() {
        buildLayout();
    }

    @Override
    public boolean applyLayout() {
        return applyLayoutParams();
    }

    @Override
    public void release() {
        if (AdViewHolder.splashView == this) {
            AdViewHolder.splashView = null;
        }
    }

    public void onRender(AdCardView data, String sdkExtraData) {
        adData = data;
        AdViewHolder.splashView = this;
        render(data);
    }

    // closes the splash
    public void closeSplash() {
        close();
    }

    @Override
    public void onBackPressed() {
        closeSplash();
    }
}
