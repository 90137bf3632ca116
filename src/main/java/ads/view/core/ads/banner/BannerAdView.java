/*
 * Builds and sizes a banner ad view on top of BaseAdView. layoutContent picks one of two view
 * trees by the ad's template type: a bare white FrameLayout holding a MediaLayout, or an inflated
 * banner layout with content area, media area and close and action buttons. It then binds clicks
 * and adds the tree to this view. setImageViewParams and setMediaViewParams put creative content
 * into the media area, so they need the videoView that layoutContent creates. applyLayout then
 * reads size and position params from the ad info, adjusts them by template, key position and
 * orientation, and sets this view's layout params, returning false when placement fails.
 */
package ads.view.core.ads.banner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.media.MediaLayout;
import com.ss.hdxxx.mi.R;

import ads.manager.manager.core.core.StringDecoder;
import ads.manager.manager.core.core.TextDecoder;
import ad.view.manager.model.AdRequest;
import ads.view.core.ads.base.BaseAdView;
import ads.view.core.ads.binding.ViewBinder;
import ads.view.core.tracking.ViewTracker;
import ads.view.manager.core.service.AnalyticsService;
import app.ad.sdk.sdk.util.AdSettings;
import app.platform.common.context.activity.ActivityProvider;
import sdk.ads.base.core.display.DisplayUtils;
import sdk.game.core.common.util.Logger2;

public class BannerAdView extends BaseAdView {
    /**
     * Null until layoutContent runs; later calls such as applyLayout read it and the views below.
     */
    public ViewGroup rootView;
    public ImageView closeButton;
    public ImageView actionButton;
    /**
     * These three views stay null in the bare-FrameLayout template, which is why
     * bindClickListeners and layoutContent null-check them.
     */
    public RelativeLayout contentLayout;
    public MediaLayout videoView;
    public String templateType;
    /**
     * Tag passed to every Logger2 call in this class.
     */
    public String logTag = TextDecoder.decode(new byte[]{}, 224);

    public BannerAdView(@NonNull Context context, AdRequest config) {
        super(context, config);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // FIT_CENTER keeps the bitmap's aspect ratio inside a full-width, wrap-height box centred
        // in the media area.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.addView(mediaView, layoutParams);
        // The view is tracked only after it is attached to videoView.
        ViewTracker.track(mediaView);
    }

    @Override
    public void layoutContent() {
        FrameLayout.LayoutParams layoutParams;
        // Cached in the field because applyLayout branches on it; applyLayout calls equals on it,
        // so layoutContent must run first.
        templateType = adInfo.getTemplateType();
        if (TextUtils.equals(templateType, StringDecoder.decode(new byte[]{}, 21))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            videoView = new MediaLayout(getContext());
            rootView.addView(videoView);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with a null parent, so the XML root's own layout params are not applied;
            // the params built below are supplied at addView instead.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.banner_ad, null);
            contentLayout = rootView.findViewById(R.id.content_layout);
            videoView = rootView.findViewById(R.id.media_layout);
            closeButton = rootView.findViewById(R.id.close_button);
            actionButton = rootView.findViewById(R.id.action_button);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ViewBinder binder = new ViewBinder(rootView);
        binder.setMediaViewId(R.id.media_layout);
        // Stored in the base class field; the same media id is registered whichever template was
        // built.
        viewBinder = binder;

        bindClickListeners();

        // contentLayout is only found in the inflated template, so the bare template registers
        // just the media view as clickable.
        if (contentLayout != null) {
            clickViews.add(contentLayout);
        }
        clickViews.add(videoView);

        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    @Override
    public String getTemplateType() {
        return adInfo.getTemplateType();
    }

    public final void bindClickListeners() {
        if (closeButton != null) {
            // The close and action buttons both end in close(), so neither opens anything from
            // here.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        // Setting a listener marks this view clickable, so touches on empty banner space do not
        // fall through to views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the banner background
            }
        });
    }

    @Override
    public boolean applyLayout() {
        AnalyticsService service = AnalyticsService.getService(ActivityProvider.getInstance().getApplication());
        // These four parses run before the try block, so a missing or non-numeric param throws
        // NumberFormatException out of this method instead of reaching the catch below.
        int W = Integer.parseInt(adInfo.getParam(TextDecoder.decode(new byte[]{}, 235)));
        int H = Integer.parseInt(adInfo.getParam(StringDecoder.decode(new byte[]{}, 62)));
        int X = Integer.parseInt(adInfo.getParam(TextDecoder.decode(new byte[]{}, 70)));
        int Y = Integer.parseInt(adInfo.getParam(TextDecoder.decode(new byte[]{}, 136)));

        FrameLayout.LayoutParams layoutParams;
        // Any layout mode other than the two decoded values gets a full-width banner; those two
        // modes wrap their content horizontally.
        if (!adInfo.getLayoutMode().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 135)) &&
                !adInfo.getLayoutMode().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 151))) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        Logger2.log(logTag, StringDecoder.decode(new byte[]{}, 230) + adInfo.getSlotId());
        try {
            // Lower-cased so the key-position comparisons below are case-insensitive; a null or
            // empty key becomes "" and matches none of them.
            String keyPosition = TextUtils.isEmpty(adInfo.getKey()) ? "" : adInfo.getKey().toLowerCase();
            if (templateType.equals(StringDecoder.decode(new byte[]{}, 88))) {
                int radius = DisplayUtils.dp2px(getContext(), 10f);
                Logger2.log(TextDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 224) + adInfo.getLayoutMode());
                // Outside the two matched layout modes the banner fills the parent height over a
                // coloured background; inside them it wraps and is centred.
                if (!adInfo.getLayoutMode().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 84)) && !adInfo.getLayoutMode().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 64))) {
                    setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 23)));
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                }
                if (TextUtils.equals(keyPosition, StringDecoder.decode(new byte[]{}, 46))) {
                    ViewGroup.LayoutParams temLayoutParams = contentLayout.getLayoutParams();
                    // Makes the content area a square of screen width, e.g. 1080 px wide gives
                    // 1080 x 1080.
                    temLayoutParams.height = temLayoutParams.width = service.getScreenWidth();
                    contentLayout.setLayoutParams(temLayoutParams);
                }
                String templateStyle = adInfo.getTemplateStyle();
                int orientation = ActivityProvider.getInstance().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(keyPosition, TextDecoder.decode(new byte[]{}, 34)) && templateStyle.contains(StringDecoder.decode(new byte[]{}, 235)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams temLayoutParams = contentLayout.getLayoutParams();
                    // Width is three quarters of screen width and height three quarters of that.
                    // For example, a screen width of 1080 gives a width of 810 and a height of
                    // 607, because integer division drops the .5.
                    temLayoutParams.height = (temLayoutParams.width = service.getScreenWidth() * 3 / 4) * 3 / 4;
                    contentLayout.setLayoutParams(temLayoutParams);
                }
                // These positions get a framed border and a visible button
                if (TextUtils.equals(keyPosition, TextDecoder.decode(new byte[]{}, 0)) || TextUtils.equals(keyPosition, StringDecoder.decode(new byte[]{}, 53)) || TextUtils.equals(keyPosition, StringDecoder.decode(new byte[]{}, 134))) {
                    contentLayout.setPadding(radius, radius, radius, radius);
                    contentLayout.setBackgroundResource(R.drawable.banner_frame);
                    // Button mode 0 shows the action button; any other mode shows the close bar
                    // and close button instead.
                    if (AdSettings.getInstance().getButtonMode() == 0) {
                        actionButton.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.close_bar).setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (templateType.equals(TextDecoder.decode(new byte[]{}, 46))) {
                // Replaces the params chosen at the top, so this template is always full width,
                // wrap height and centred.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                // Only the field changes here; getTemplateType still reports the ad info's value.
                templateType = StringDecoder.decode(new byte[]{}, 234);
                // A top offset below the screen cannot be shown, so it is reported and the method
                // fails. An offset that fits but overflows is clipped. For example, a screen
                // height of 1920, Y 1800 and H 300 gives H 120.
                if (Y > service.getScreenHeight()) {
                    adInfo.reportError(TextDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 215), "", "");
                    return false;
                } else if (Y + H > service.getScreenHeight()) {
                    H = service.getScreenHeight() - Y;
                }

                // For this key a width under 240 dp is replaced by a 240 dp square, so H and W end
                // up equal.
                if (TextUtils.equals(keyPosition, StringDecoder.decode(new byte[]{}, 118))
                        && W < DisplayUtils.dp2px(ActivityProvider.getInstance().getApplication(), 240f)) {
                    H = DisplayUtils.dp2px(ActivityProvider.getInstance().getApplication(), 240f);
                    W = H;
                }
                layoutParams.width = W;
                layoutParams.height = H;
                layoutParams.topMargin = Y;
                layoutParams.leftMargin = X;
                if (TextUtils.equals(keyPosition, TextDecoder.decode(new byte[]{}, 116))) {
                    FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    // Height becomes 90% of the width, truncated; for example, W 600 gives 540. It
                    // is applied to both this view and the root view.
                    layoutParams.height = rootParams.height = (int) (W * 0.9);
                    rootView.setLayoutParams(rootParams);
                }
                // Writes the possibly adjusted size and offsets back into the ad info as decimal
                // strings, so later readers see the clipped values.
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 136), "" + W);
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 121), "" + H);
                adInfo.putParam(TextDecoder.decode(new byte[]{}, 193), "" + X);
                adInfo.putParam(TextDecoder.decode(new byte[]{}, 170), "" + Y);
                // These keys get a 5 dp padded frame and a visible action button, a thinner frame
                // than the 10 dp one in the first template.
                if (TextUtils.equals(keyPosition, StringDecoder.decode(new byte[]{}, 19)) || TextUtils.equals(keyPosition, TextDecoder.decode(new byte[]{}, 170))) {
                    int margin = DisplayUtils.dp2px(getContext(), 5f);
                    contentLayout.setPadding(margin, margin, margin, margin);
                    contentLayout.setBackgroundResource(R.drawable.banner_frame);
                    actionButton.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams temLayoutParams = videoView.getLayoutParams();
                // Both orientations stretch the media area to full width; only landscape also
                // forces a 1:1 ratio and orientation 0 on the MediaLayout.
                if (!DisplayUtils.isPortrait(ActivityProvider.getInstance().getActivity())) {
                    temLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoView.setRatio(1f);
                    videoView.setScreenOrientation(0);
                } else {
                    temLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                videoView.setLayoutParams(temLayoutParams);
            }
            // Applied only after every branch succeeds, so a failure leaves this view's previous
            // layout params in place.
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            // Any exception inside the try, such as a missing view or layout params, is reported
            // and logged with the slot id, and the method then returns false.
            adInfo.reportError(StringDecoder.decode(new byte[]{}, 79), TextDecoder.decode(new byte[]{}, 167), "", "");
            Logger2.error(logTag, StringDecoder.decode(new byte[]{}, 66) + adInfo.getSlotId() + TextDecoder.decode(new byte[]{}, 42), e);
        }
        return false;
    }

    @Override
    public void release() {

    }

}
