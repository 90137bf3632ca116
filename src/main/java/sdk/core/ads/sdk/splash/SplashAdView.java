/*
 * Renders a full-screen splash ad that closes on a four-second countdown. buildLayout runs first:
 * it inflates one of two layouts by orientation, fills title, description and button text from
 * adData, binds view ids for the ad framework, adds the host app's name, version and icon, and
 * creates the countdown timer. One of setImageViewParams or setMediaViewParams then fills
 * mediaLayout with the creative and places the shared logoLayout at its bottom-right corner.
 * onRender starts the timer, and closeSplash, reached by timeout or by tapping the countdown text,
 * stops it before delegating the close.
 */
package sdk.core.ads.sdk.splash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.PulseButton;
import com.media.MediaLayout;
import com.ss.hdxxx.mi.R;

import sdk.common.common.ads.ads.StringPool;
import sdk.common.common.ads.ads.StringVault;
import ad.view.manager.model.AdRequest;
import ads.sdk.core.model.AdCardView;
import ads.view.core.ads.binding.ViewBinder;
import app.ad.sdk.sdk.util.AdSettings;
import sdk.core.ads.sdk.base.BaseNativeAdView;
import sdk.core.common.ads.base.ImageLoader;
import sdk.game.core.common.util.Logger2;

public class SplashAdView extends BaseNativeAdView {

    /**
     * Inflated in buildLayout; the other view fields below are looked up in it or created there,
     * so they stay null until buildLayout has run.
     */
    public ViewGroup rootView;
    public MediaLayout mediaLayout;
    public CountDownTimer countDownTimer;
    public LinearLayout logoLayout;
    public TextView countdownText;

    public SplashAdView(Context context, AdCardView adTemplate) {
        super(context, adTemplate);
    }

    /**
     * Called only at the end of buildLayout, after countdownText has been found in rootView, since
     * it dereferences countdownText without a null check.
     */
    private void setListener(final PulseButton pulseButton) {
        // The empty handler makes this view clickable, so taps on its blank areas are consumed
        // here and do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashAdView.this.closeSplash();
            }
        });

        // Download handling goes on the inner button view, not on the PulseButton wrapper itself.
        setDownloadListener(pulseButton.getButtonView());
    }

    /**
     * 图片
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // With no image there is nothing to show: an error goes to the request's listener when one
        // is registered (id not -1), otherwise an image-empty event is reported, and needsRefresh
        // is cleared before returning.
        if (bitmap == null) {
            Logger2.debugAlt(StringPool.decode(new byte[]{}, 153), StringVault.decode(new byte[]{}, 142));
            if (adRequest.getListenerId() != -1) {
                adRequest.onError(StringPool.decode(new byte[]{}, 10), "");
            } else {
                AdRequest.report(adRequest.getParam(StringPool.decode(new byte[]{}, 75)), AdRequest.Event.IMAGE_EMPTY, adRequest.getPlacementId());
            }
            needsRefresh = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ny5);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.CENTER;
        //图片尺寸小于设定的，居中显示；否则，撑满设定尺寸
        if (width < 150 || height < 150) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        // Only landscape images change the ratio; 1200x600 gives 2.0. The 1.0f forces float
        // division, so 1000x600 gives about 1.67 rather than 1.
        if (width > height) {
            // 横图
            mediaLayout.setRatio(1.0f * width / height);
        }
        mediaLayout.addView(imageView, layoutParams);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // logoLayout is a single view built in buildLayout, so only one of the two media setters
        // may run, and only once; a second addView of a view that already has a parent throws
        // IllegalStateException.
        mediaLayout.addView(logoLayout, logoParams);

        setGGLogo(logoLayout);
    }

    /**
     * 视频
     */
    @Override
    public void setMediaViewParams(View videoView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        // Video always uses a fixed 4:3 ratio, about 1.333, whatever the clip's own size.
        mediaLayout.setRatio(4.0f / 3);
        Logger2.debugAlt(StringPool.decode(new byte[]{}, 89), StringPool.decode(new byte[]{}, 14) + (4.0f / 3));
        // The cover is added before the video, so the video view is drawn above it in the
        // FrameLayout; a null thumbnail sends addVideoCover down its URL-loading branch.
        addVideoCover(mediaLayout, null);
        mediaLayout.addView(videoView, layoutParams);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoLayout, logoParams);

        setGGLogo(logoLayout);
    }

    @Override
    public void buildLayout() {
        // Orientation 0 picks the first layout here and screen orientation 0 on mediaLayout below;
        // any other value picks the second layout and orientation 1.
        int orientation = AdSettings.getInstance().getOrientation();

        if (orientation == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.trt, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.n0d, null);
        }

        TextView titleView = rootView.findViewById(R.id.title_text);
        countdownText = rootView.findViewById(R.id.lnh);
        mediaLayout = rootView.findViewById(R.id.kiz);
        TextView descView = rootView.findViewById(R.id.iuu);
        PulseButton pulseButton = rootView.findViewById(R.id.ah7);
        // The button's inner view is given this id so that the binder below can find it as the
        // call-to-action.
        pulseButton.getButtonView().setId(R.id.jsa);

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.w3s);

        ViewBinder.Builder binder = new ViewBinder.Builder(rootView);

        binder.setCallToActionId(R.id.jsa);
        binder.setTitleId(R.id.title_text);
        binder.setDescriptionId(R.id.iuu);
        binder.setMediaViewId(R.id.kiz);
        binder.setLogoId(R.id.w3s);
        viewBinder = binder;

        if (orientation == 0) {
            mediaLayout.setScreenOrientation(0);
        } else {
            mediaLayout.setScreenOrientation(1);
        }

        // Ticks every 100 ms for 4000 ms. A tick at 2500 ms left gives second 2 and shows 3, so
        // the label counts 4, 3, 2, 1. onFinish closes the splash.
        countDownTimer = new CountDownTimer(4 * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                if (countdownText != null && second < 4) {
                    countdownText.setVisibility(VISIBLE);
                    countdownText.setText(StringPool.decode(new byte[]{}, 133) + (second + 1) + StringPool.decode(new byte[]{}, 85));
                }
            }

            @Override
            public void onFinish() {
                SplashAdView.this.closeSplash();
            }
        };

        View lineView = rootView.findViewById(R.id.pnu);
        lineView.setBackgroundColor(Color.WHITE);
        lineView.setPadding(0, 0, 0, 0);

        // The cast assumes the line view's parent is a FrameLayout in both layouts; with any other
        // parent it throws ClassCastException.
        FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        lineParams.setMargins(0, 0, 0, 0);
        lineView.setLayoutParams(lineParams);
        clickableViews.add(lineView);

        // Without ad data, the method returns before texts, listeners and app info are set and
        // before rootView is added to this view.
        if (adData == null)
            return;

        if (pulseButton != null) {
            pulseButton.setButtonColor(Color.parseColor(StringVault.decode(new byte[]{}, 133)));
            pulseButton.setRipplesColor(Color.parseColor(StringVault.decode(new byte[]{}, 76)));
        }
        String productName;
        // An empty title falls back to a default product name, and an empty button text to a
        // default label below.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            productName = adData.getTitle();
        } else {
            productName = StringPool.decode(new byte[]{}, 187);
        }

        String adDescription = "";
        if (!TextUtils.isEmpty(adData.getDescription())) {
            adDescription = adData.getDescription();
        }

        String btnText;
        if (!TextUtils.isEmpty(adData.getButtonText())) {
            btnText = adData.getButtonText();
        } else {
            btnText = StringVault.decode(new byte[]{}, 46);
        }

        if (titleView != null && !TextUtils.isEmpty(productName)) {
            titleView.setText(productName);
        }

        // When the description is empty, the product name is shown in its place, so the
        // description view shows at least the title or its default.
        if (!TextUtils.isEmpty(adDescription) || !TextUtils.isEmpty(productName)) {
            if (TextUtils.isEmpty(adDescription)) {
                adDescription = productName;
            }
            descView.setVisibility(VISIBLE);
            descView.setText(adDescription);
        }

        // mediaLayout and the button join the line view in clickableViews.
        clickableViews.add(mediaLayout);
        clickableViews.add(pulseButton);
        pulseButton.getButtonView().setText(btnText);
        bindAppInfo();

        setListener(pulseButton);

        Logger2.debugAlt(StringPool.decode(new byte[]{}, 38), StringVault.decode(new byte[]{}, 107));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // rootView is attached last, after every child has been configured.
        addView(rootView, layoutParams);
    }

    @Override
    public void onRender(AdCardView data, String sdkExtraData) {
        // The countdown starts only once the ad is rendered, not when the layout is built.
        super.onRender(data, sdkExtraData);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public boolean applyLayoutParams() {
        // Fills the parent, centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void closeSplash() {
        // Cancelling first stops a later onFinish from calling closeSplash again after the user
        // has already closed the splash by tapping the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.closeSplash();
    }

    /**
     * With a bitmap, the cover and a full-size play icon are stacked at once. Without one, the
     * same views are added only when getImageUrl returns a non-empty URL, and the cover is filled
     * when loading completes; an empty URL adds nothing.
     */
    public final void addVideoCover(MediaLayout mediaLayout, Bitmap thumbnail) {
        if (thumbnail != null) {
            ImageView coverView = createCoverView(getContext(), thumbnail);
            mediaLayout.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView playButton = new ImageView(getContext());
            playButton.setScaleType(ImageView.ScaleType.FIT_XY);
            playButton.setImageResource(R.drawable.j71);
            mediaLayout.addView(playButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String thumbnailUrl = getImageUrl();

            if (!TextUtils.isEmpty(thumbnailUrl)) {
                ImageView coverView = createCoverView(getContext(), null);
                mediaLayout.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView playButton = new ImageView(getContext());
                playButton.setScaleType(ImageView.ScaleType.FIT_XY);
                playButton.setImageResource(R.drawable.j71);
                mediaLayout.addView(playButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(thumbnailUrl, new ImageLoader.Callback() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        // A loaded bitmap is dropped when adRequest is null or the bitmap is null,
                        // so the cover stays blank.
                        if (adRequest == null) {
                            Logger2.debug(StringPool.decode(new byte[]{}, 195), StringVault.decode(new byte[]{}, 51));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.debugAlt(StringVault.decode(new byte[]{}, 35), StringVault.decode(new byte[]{}, 196));
                            return;
                        }
                        Logger2.debugAlt(StringVault.decode(new byte[]{}, 187), StringPool.decode(new byte[]{}, 222));
                        coverView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailed(String url, String message) {
                        // A failed load is only logged, and the blank cover and play icon stay in
                        // place.
                        Logger2.debugAlt(StringVault.decode(new byte[]{}, 134), StringPool.decode(new byte[]{}, 160) + message);
                    }
                });
            }
        }

        Logger2.debugAlt(StringVault.decode(new byte[]{}, 216), StringPool.decode(new byte[]{}, 45));
    }

    @Override
    public String getTemplateType() {
        return StringPool.decode(new byte[]{}, 123);
    }

    /**
     * Shows the name, version name and icon of the package that owns this view's context. On
     * NameNotFoundException the trace is printed and the three views are left unchanged.
     */
    public final void bindAppInfo() {
        TextView appNameTextView = rootView.findViewById(R.id.rhi);
        TextView appVersionNumTextView = rootView.findViewById(R.id.ocl);
        ImageView appIconImageView = rootView.findViewById(R.id.ahg);
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            appNameTextView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
            appVersionNumTextView.setText(packageInfo.versionName);
            appIconImageView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
