/*
 * Builds a native ad card from one of seven inflated layout templates, fills it with the ad's
 * text, icon and creative, and sizes it on screen. setupViews must run first: it picks the layout
 * from the ad data's template id, records the screen size, binds the template's views to a
 * ViewBinder and the clickable list, and hides the close icon. bindData later reveals the close
 * icon, at once or after a delay. layoutAdView reads the requested width and margins from the ad
 * data, fits them to the screen, sizes the children per template and writes the final geometry
 * back as extras. setImageViewParams and setMediaViewParams place a background and then the
 * creative into the content layout, and closeAd releases the cached bitmap.
 */
package PayBase.AppRuntimeHolder.core.PayBase.template;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.media.MediaLayout;
import com.ss.hdxxx.mi.R;

import PayBase.util.util.core.core.StringDecoder;
import PayBase.util.util.core.core.TextDecoder;
import PayBase.AppRuntimeHolder.core.PayBase.view.AdCardView;
import ad.view.manager.model.AdRequest;
import ads.view.core.ads.binding.ViewBinder;
import app.platform.common.context.activity.ActivityProvider;
import sdk.ads.base.core.display.DisplayUtils;
import sdk.core.common.ads.base.ImageLoader;
import sdk.game.core.common.util.Logger2;

/**
 * Card view whose geometry fields are shared between setupViews, which fills the screen size and
 * view references, and layoutAdView, which reads them.
 */
public class AdEntry extends AdCardView {

    /**
     * Display size in pixels, captured in setupViews and used by layoutAdView to clamp the card.
     */
    public int screenWidth;
    public int screenHeight;
    public int layoutRes;
    /**
     * Template id from the ad data, forced to 0 for unknown ids so the layout and sizing branches
     * agree.
     */
    public int templateIndex;
    /**
     * Background bitmap owned by this view; closeAd recycles it, so nothing else should keep
     * drawing it after close.
     */
    public Bitmap cachedBitmap;
    public ImageView closeIcon;
    public MediaLayout contentLayout;
    public TextView descView;
    public TextView actionButton;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout logoLayout;
    public ViewGroup templateView;

    /**
     * Card geometry in pixels, computed by layoutAdView and reported to the ad data as string
     * extras.
     */
    public int contentWidth;
    public int leftMargin;
    public int topMargin;
    public int contentHeight;

    public AdEntry(@NonNull Context context, @NonNull ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The creative is added after the background, so the FrameLayout draws it on top.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ny5);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Small creatives keep their natural size and stay centred instead of being stretched; a
        // 100x200 bitmap gets 100x200 params, while a 300x300 one fills the content area under
        // FIT_CENTER.
        if (bitmapWidth < 150 || bitmapHeight < 150) {
            params.width = bitmapWidth;
            params.height = bitmapHeight;
        }
        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 67), StringDecoder.decodeString(new byte[]{}, 81) +templateIndex + StringDecoder.decodeString(new byte[]{}, 50) + contentLayout.getRatio());
        // RGB_565 uses two bytes per pixel and drops alpha, so the background copy costs half the
        // memory of an ARGB_8888 bitmap; it is a mutable copy separate from the creative bitmap.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        loadBackground(contentLayout, cachedBitmap);
        contentLayout.addView(imageView, params);
        // The logo is set after the content is added, the same order as in setMediaViewParams.
        super.setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        // Video or media views keep their own height and are centred vertically, unlike image
        // creatives that fill the area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadBackground(contentLayout, adSource.getBackgroundImage());
        contentLayout.addView(view, params);
        super.setGGLogo(logoLayout);

    }

    @Override
    public void setupViews() {
        // Must run before inflation, since it decides which layout resource to inflate.
        updateLayoutRes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringDecoder.decodeString(new byte[]{}, 72));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Screen size is captured here once; layoutAdView depends on it, so it must not run before
        // this method.
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        templateView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutRes, null);

        // The close icon and content layout are used below without null checks, so every template
        // layout has to contain them; the other views are optional and checked before use.
        closeIcon = templateView.findViewById(R.id.lnh);
        contentLayout = templateView.findViewById(R.id.kiz);
        descView = templateView.findViewById(R.id.iuu);
        actionButton = templateView.findViewById(R.id.jsa);
        iconView = templateView.findViewById(R.id.dqq);
        titleView = templateView.findViewById(R.id.title_text);
        logoLayout = templateView.findViewById(R.id.w3s);
        View infoLogo = templateView.findViewById(R.id.pnu);
        // The binder records which view ids play the media, logo, icon, title, description and
        // call-to-action roles, and is kept in viewBinderRef for the base class.
        ViewBinder binder = new ViewBinder(templateView);
        binder.setMediaViewId(R.id.kiz);
        binder.setLogoId(R.id.w3s);
        viewBinderRef = binder;
        if (iconView != null) {
            binder.setImageId(iconView.getId());
        }


        // The media layout is always told it is in portrait, whatever the device orientation.
        contentLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);

        clickableViewsRef.add(infoLogo);
        clickableViewsRef.add(contentLayout);

        //图片加载
        if (iconView != null && !TextUtils.isEmpty(adSource.getImageUrl())) {
            // The icon loads asynchronously; the callback bails out if the ad data has been
            // cleared, for example after the card is torn down, and otherwise stores the bitmap
            // before showing it.
            loadImage(adSource.getImageUrl(), new ImageLoader.Callback() {
                @Override
                public void onLoaded(String url, Bitmap resource) {
                    if (getAdInfo(AdEntry.this) == null) {
                        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 51), StringDecoder.decodeString(new byte[]{}, 146));
                        return;
                    }
                    setIconBitmap(AdEntry.this, resource);
                    getIconView(AdEntry.this).setImageBitmap(getIconBitmap(AdEntry.this));
                }

                @Override
                public void onFailed(String imageUrl, String errorMsg) {

                }
            });
        }

        //文本内容设置
        String title = TextDecoder.decodeText(new byte[]{}, 177);
        String desc = "";
        String button = StringDecoder.decodeString(new byte[]{}, 234);
        // Each text falls back to its default when the ad supplies an empty or null value, which
        // TextUtils.isEmpty treats alike.
        if (!TextUtils.isEmpty(adSource.getTitle())) {
            title = adSource.getTitle();
        }
        if (!TextUtils.isEmpty(adSource.getDesc())) {
            desc = adSource.getDesc();
        }
        if (!TextUtils.isEmpty(adSource.getButton())) {
            button = adSource.getButton();
        }

        if (titleView != null) {
            titleView.setText(title);
            binder.setTitleId(titleView.getId());
        }
        // When there is no description the title is shown in the description view instead, so a
        // card with only a title still shows text there.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            String infoText = desc;
            if (TextUtils.isEmpty(desc)) {
                infoText = title;
            }
            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(infoText);
                binder.setDescriptionId(descView.getId());
            }
        }
        if (actionButton != null) {
            clickableViewsRef.add(actionButton);
            actionButton.setText(button);
            binder.setCallToActionId(R.id.jsa);
        }

        // The close icon starts hidden; bindData decides when it becomes visible.
        closeIcon.setVisibility(INVISIBLE);


        // Listeners are bound after all views are found, because closeIcon and actionButton must
        // already be set.
        bindClickListeners();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        addView(templateView, params);
    }

    /**
     * 设置模块背景
     *
     * @param contentLayout
     */
    public final void loadBackground(MediaLayout contentLayout, Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView roundedImageView = createImageView(getContext(), bitmap);
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            contentLayout.addView(roundedImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.j71);
            contentLayout.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String url = getImageUrl();
            // The placeholder and overlay are added now, before the download finishes, so their
            // stacking order under the creative is fixed regardless of when the image arrives.
            if (!TextUtils.isEmpty(url)) {
                ImageView bg = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                contentLayout.addView(bg, params);
                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.j71);
                contentLayout.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(url, new ImageLoader.Callback() {
                    @Override
                    public void onLoaded(String url, Bitmap resource) {
                        // Skips the update when the ad data is gone, so a late download does not
                        // touch a closed card.
                        if (getAdInfoAlt(AdEntry.this) == null) {
                            Logger2.debug(TextDecoder.decodeText(new byte[]{}, 179), StringDecoder.decodeString(new byte[]{}, 76));
                            return;
                        }

                        // A successful callback with no bitmap is handled like a failure and falls
                        // back to a plain colour.
                        if (resource == null) {
                            Logger2.debug(StringDecoder.decodeString(new byte[]{}, 115), TextDecoder.decodeText(new byte[]{}, 242));
                            contentLayout.setBackgroundColor(Color.parseColor(TextDecoder.decodeText(new byte[]{}, 187)));
                            return;
                        }
                        Logger2.debug(TextDecoder.decodeText(new byte[]{}, 109), TextDecoder.decodeText(new byte[]{}, 151));
                        // The downloaded bitmap becomes cachedBitmap, so closeAd will recycle it
                        // too.
                        setCachedBitmap(AdEntry.this, resource);
                        bg.setImageBitmap(getCachedBitmap(AdEntry.this));
                    }

                    @Override
                    public void onFailed(String imageUrl, String errorMsg) {
                        if (getAdData(AdEntry.this) == null) {
                            Logger2.debug(StringDecoder.decodeString(new byte[]{}, 31), StringDecoder.decodeString(new byte[]{}, 100));
                            return;
                        }
                        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 53), TextDecoder.decodeText(new byte[]{}, 154) + errorMsg);
                        contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 207)));
                    }
                });
            } else {
                contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 196)));
            }
        }
        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 156), StringDecoder.decodeString(new byte[]{}, 23));
    }

    /**
     * Static accessors let the anonymous callbacks reach the card's fields; getAdData, getAdInfo
     * and getAdInfoAlt all return the same adData.
     */
    public static AdRequest getAdData(AdEntry entry) {
        return entry.adData;
    }

    public static ImageView getCloseIcon(AdEntry entry) {
        return entry.closeIcon;
    }

    public static AdRequest getAdInfo(AdEntry entry) {
        return entry.adData;
    }

    public static Bitmap setCachedBitmap(AdEntry entry, Bitmap bitmap) {
        entry.cachedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getIconBitmap(AdEntry entry) {
        return entry.iconBitmap;
    }

    public static AdRequest getAdInfoAlt(AdEntry entry) {
        return entry.adData;
    }

    public static Bitmap getCachedBitmap(AdEntry entry) {
        return entry.cachedBitmap;
    }

    public static ImageView getIconView(AdEntry entry) {
        return entry.iconView;
    }

    public static Bitmap setIconBitmap(AdEntry entry, Bitmap bitmap) {
        entry.iconBitmap = bitmap;
        return bitmap;
    }

    @Override
    public void bindData(ads.sdk.core.model.AdCardView adSource, String position) {
        super.bindData(adSource, position);
        // The close delay is passed to postDelayed and so is in milliseconds; zero or negative
        // shows the close icon immediately.
        int closeDelay = getCloseDelay(adData);
        if (closeDelay > 0) {
            // A Handler built with no arguments posts to the calling thread's looper, so bindData
            // has to be called on a thread with a looper, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCloseIcon(AdEntry.this).setVisibility(VISIBLE);
                }
            }, closeDelay);
        } else {
            closeIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public String getTemplateType() {
        return StringDecoder.decodeString(new byte[]{}, 196);
    }


    public final void bindClickListeners() {
        // An empty listener makes the card itself clickable, so taps on its blank areas are
        // consumed here rather than passing to views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截卡片本身的点击
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        if (actionButton != null) {
            // Only the action button gets the download behaviour; the close icon closes the ad.
            setDownloadListener(actionButton);
        }
    }

    /**
     * Maps template ids 0 to 6 to their layouts; any other id, such as 9 or -1, falls back to
     * template 0 and resets templateIndex so later sizing uses template 0's branch.
     */
    public final void updateLayoutRes() {
        templateIndex = adData.getTemplateId();
        switch (templateIndex){
            case 0:
                layoutRes = R.layout.u7q;
                break;
            case 1:
                layoutRes = R.layout.xvf;
                break;
            case 2:
                layoutRes = R.layout.w1l;
                break;
            case 3:
                layoutRes = R.layout.mpu;
                break;
            case 4:
                layoutRes = R.layout.hib;
                break;
            case 5:
                layoutRes = R.layout.obt;
                break;
            case 6:
                layoutRes = R.layout.p70;
                break;
            default:
                templateIndex = 0;
                layoutRes = R.layout.u7q;
                break;

        }
    }

    @Override
    public boolean layoutAdView() {
        try {
            Logger2.debug(TextDecoder.decodeText(new byte[]{}, 198), TextDecoder.decodeText(new byte[]{}, 248) + adData.getTemplateName());
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric parameter,
            // which lands in the catch below: an error is reported and false returned.
            contentWidth = Integer.parseInt(adData.getParam(StringDecoder.decodeString(new byte[]{}, 99)));
            leftMargin = Integer.parseInt(adData.getParam(StringDecoder.decodeString(new byte[]{}, 27)));
            topMargin = Integer.parseInt(adData.getParam(StringDecoder.decodeString(new byte[]{}, 194)));
            // A top margin past the screen bottom rejects the card; a card that merely overflows
            // is shrunk instead. With a 1080x1920 screen, width 1000 and top 1200, 2200 exceeds
            // 1920, so the width becomes 720 and leftMargin (1080-720)/2 = 180, centring it
            // horizontally.
            if (topMargin > screenHeight) {
                adData.reportError(TextDecoder.decodeText(new byte[]{}, 7), StringDecoder.decodeString(new byte[]{}, 188), "", "");
                layoutSuccess = false;
                return false;
            } else if (topMargin + contentWidth > screenHeight) {
                contentWidth = screenHeight - topMargin;
                leftMargin = (screenWidth - contentWidth) / 2;
            }
            // The card is square unless a template branch below changes the height.
            contentHeight = contentWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;

            // Templates 4 to 6 resize the existing action button. For 4 and 6 a 700px card gives a
            // button 300 wide and 4*300/9 = 133 high; template 5 keeps the width and aims for a
            // sixth of the card height.
            if (templateIndex > 3 && templateIndex < 7) {
                ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                int buttonW = buttonParams.width;
                int buttonH = buttonParams.height;
                if (templateIndex == 4) {
                    buttonW = contentWidth * 3 / 7;
                    buttonH = 4 * buttonW / 9;
                } else if (templateIndex == 5) {
                    buttonH = contentHeight / 6;
                } else if (templateIndex == 6) {
                    try {
                        // This cast works only when the content layout sits in a RelativeLayout; a
                        // ClassCastException is caught here so button sizing still proceeds.
                        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                        contentParams.topMargin = contentHeight / 20;
                        contentLayout.setLayoutParams(contentParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    buttonW = contentWidth * 3 / 7;
                    buttonH = 4 * buttonW / 9;
                }
                // The height only ever shrinks toward the computed value and is never enlarged,
                // while the width is always replaced.
                if (buttonParams.height > buttonH) {
                    buttonParams.height = buttonH;
                }
                buttonParams.width = buttonW;

                // Text size is derived from two fifths of the button height and capped at 18 for
                // the button; the description uses the uncapped value and the title gets 5 more.
                float size = DisplayUtils.getScale(getContext(), buttonParams.height * 2 / 5);
                actionButton.setTextSize(size > 18 ? 18 : size);
                actionButton.setLayoutParams(buttonParams);
                descView.setTextSize(size);

                TextView title = templateView.findViewById(R.id.title_text);
                if (title != null) {
                    title.setTextSize(size + 5);
                }

            } else if (templateIndex == 1) {
                // Template 1 ignores the requested geometry and fills the screen with zero
                // margins, with a 16:9 ratio on the media layout.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                contentWidth = screenWidth;
                contentHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                params.topMargin = 0;
                params.leftMargin = 0;
                contentLayout.setRatio((float) 16 / 9);
            } else if (templateIndex == 3) {
                // params.width equals contentWidth here, so a 720px card becomes 540 high, with a
                // 40px title, a 33px description and a 360x132 button, since 110*720/598 rounds
                // down to 132.
                contentHeight = 3 * params.width / 4;
                params.height = contentHeight;

                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 40 / 720);
                }
                if (descView != null) {
                    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                }
                if (actionButton != null) {
                    ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                    buttonParams.width = contentWidth / 2;
                    buttonParams.height = 110 * contentWidth / 598;
                    actionButton.setTextSize(4 * DisplayUtils.getScale(getContext(), 110 * contentWidth / 598f) / 10);
                    actionButton.setLayoutParams(buttonParams);
                }
                // Both this branch and the next load the animated border into the view with this
                // id, so those layouts must contain it.
                ImageView gifs = templateView.findViewById(R.id.okr);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifs);
            } else if (templateIndex != 2) {  //模板2保持默认尺寸
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 30 / 720);
                }
                if (descView != null) {
                    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                }
                if (iconView != null) {
                    ViewGroup.LayoutParams clickParams = iconView.getLayoutParams();
                    clickParams.height = clickParams.width = contentWidth * 18 * 3 / 720;
                    iconView.setLayoutParams(clickParams);
                }
                if (actionButton != null) {
                    ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                    buttonParams.width = contentWidth / 2;
                    buttonParams.height = 110 * contentWidth / 598;
                    actionButton.setTextSize(4 * DisplayUtils.getScale(getContext(), 110 * contentWidth / 598f) / 10);
                    actionButton.setLayoutParams(buttonParams);
                }
                ImageView gifs = templateView.findViewById(R.id.okr);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifs);
            }

            // The final geometry is applied to the card and echoed into the ad data as strings,
            // after any template changes, so template 1 reports the full screen size and zero
            // margins.
            setLayoutParams(params);
            adData.putExtra(StringDecoder.decodeString(new byte[]{}, 245), "" + contentWidth);
            adData.putExtra(StringDecoder.decodeString(new byte[]{}, 106), "" + contentHeight);
            adData.putExtra(TextDecoder.decodeText(new byte[]{}, 89), "" + leftMargin);
            adData.putExtra(TextDecoder.decodeText(new byte[]{}, 172), "" + topMargin);
        } catch (Exception e) {
            // Any exception while sizing, including a bad parameter or a missing child view,
            // reports an error and returns false instead of throwing to the caller.
            adData.reportError(TextDecoder.decodeText(new byte[]{}, 128), TextDecoder.decodeText(new byte[]{}, 15), "", "");
            Logger2.debugThrowable(StringDecoder.decodeString(new byte[]{}, 23), TextDecoder.decodeText(new byte[]{}, 24) + adData.getTemplateName() + TextDecoder.decodeText(new byte[]{}, 84), e);
            return false;
        }
        return true;
    }

    @Override
    public void closeAd() {
        Logger2.debug(TextDecoder.decodeText(new byte[]{}, 225), StringDecoder.decodeString(new byte[]{}, 215) + adData.getTemplateName());
        super.closeAd();
        // The bitmap is recycled only after the base class has closed the card, then cleared so a
        // second close does not recycle it again.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
