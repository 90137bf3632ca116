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

public class AdEntry extends AdCardView {

    public int screenWidth;
    public int screenHeight;
    public int layoutRes;
    public int templateIndex;
    public Bitmap cachedBitmap;
    public ImageView defaultText;
    public MediaLayout contentLayout;
    public TextView closeButton;
    public TextView rootView;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout templateType;
    public ViewGroup videoView;

    public int contentWidth;
    public int leftMargin;
    public int topMargin;
    public int contentHeight;

    public AdEntry(@NonNull Context context, @NonNull ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ny5);
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        if (bW < 150 || bH < 150) {
            params.width = bW;
            params.height = bH;
        }
        Logger2.active(StringDecoder.decodeString(new byte[]{}, 67), StringDecoder.decodeString(new byte[]{}, 81) +templateIndex + StringDecoder.decodeString(new byte[]{}, 50) + contentLayout.getRatio());
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        loadBackground(contentLayout, cachedBitmap);
        contentLayout.addView(imageView, params);
        super.setGGLogo(templateType);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadBackground(contentLayout, backgroundView.getBackgroundImage());
        contentLayout.addView(view, params);
        super.setGGLogo(templateType);

    }

    @Override
    public void setupViews() {
        updateLayoutRes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringDecoder.decodeString(new byte[]{}, 72));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        videoView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutRes, null);

        defaultText = videoView.findViewById(R.id.lnh);
        contentLayout = videoView.findViewById(R.id.kiz);
        closeButton = videoView.findViewById(R.id.iuu);
        rootView = videoView.findViewById(R.id.jsa);
        iconView = videoView.findViewById(R.id.dqq);
        titleView = videoView.findViewById(R.id.title_text);
        templateType = videoView.findViewById(R.id.w3s);
        View infoLogo = videoView.findViewById(R.id.pnu);
        ViewBinder clickableViews = new ViewBinder(videoView);
        clickableViews.setContentLayout(R.id.kiz);
        clickableViews.setTemplateType(R.id.w3s);
        adCardViewRef = clickableViews;
        if (iconView != null) {
            clickableViews.setImageId(iconView.getId());
        }


        contentLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);

        clickableViewsRef.add(infoLogo);
        clickableViewsRef.add(contentLayout);

        //图片加载
        if (iconView != null && !TextUtils.isEmpty(backgroundView.getImageUrl())) {
            loadImage(backgroundView.getImageUrl(), new ImageLoader.Callback() {
                @Override
                public void onLoaded(String url, Bitmap resource) {
                    if (getAdInfo(AdEntry.this) == null) {
                        Logger2.debug(StringDecoder.decodeString(new byte[]{}, 51), StringDecoder.decodeString(new byte[]{}, 146));
                        return;
                    }
                    setBitmapHolder(AdEntry.this, resource);
                    getTemplateImage(AdEntry.this).setImageBitmap(getCachedBitmap(AdEntry.this));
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
        if (!TextUtils.isEmpty(backgroundView.getTitle())) {
            title = backgroundView.getTitle();
        }
        if (!TextUtils.isEmpty(backgroundView.getDesc())) {
            desc = backgroundView.getDesc();
        }
        if (!TextUtils.isEmpty(backgroundView.getButton())) {
            button = backgroundView.getButton();
        }

        if (titleView != null) {
            titleView.setText(title);
            clickableViews.setTitleId(titleView.getId());
        }
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            String infoText = desc;
            if (TextUtils.isEmpty(desc)) {
                infoText = title;
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(infoText);
                clickableViews.setCloseId(closeButton.getId());
            }
        }
        if (rootView != null) {
            clickableViewsRef.add(rootView);
            rootView.setText(button);
            clickableViews.setRootId(R.id.jsa);
        }

        defaultText.setVisibility(INVISIBLE);


        bindClickListeners();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        addView(videoView, params);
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
            ImageView bgm = new ImageView(getContext());
            bgm.setScaleType(ImageView.ScaleType.FIT_XY);
            bgm.setImageResource(R.drawable.j71);
            contentLayout.addView(bgm, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageView bg = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                contentLayout.addView(bg, params);
                ImageView bgm = new ImageView(getContext());
                bgm.setScaleType(ImageView.ScaleType.FIT_XY);
                bgm.setImageResource(R.drawable.j71);
                contentLayout.addView(bgm, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(url, new ImageLoader.Callback() {
                    @Override
                    public void onLoaded(String url, Bitmap resource) {
                        if (getAdInfoAlt(AdEntry.this) == null) {
                            Logger2.debug(TextDecoder.decodeText(new byte[]{}, 179), StringDecoder.decodeString(new byte[]{}, 76));
                            return;
                        }

                        if (resource == null) {
                            Logger2.active(StringDecoder.decodeString(new byte[]{}, 115), TextDecoder.decodeText(new byte[]{}, 242));
                            contentLayout.setBackgroundColor(Color.parseColor(TextDecoder.decodeText(new byte[]{}, 187)));
                            return;
                        }
                        Logger2.active(TextDecoder.decodeText(new byte[]{}, 109), TextDecoder.decodeText(new byte[]{}, 151));
                        setCachedBitmap(AdEntry.this, resource);
                        bg.setImageBitmap(getCachedBitmapAlt(AdEntry.this));
                    }

                    @Override
                    public void onFailed(String imageUrl, String errorMsg) {
                        if (getAdData(AdEntry.this) == null) {
                            Logger2.debug(StringDecoder.decodeString(new byte[]{}, 31), StringDecoder.decodeString(new byte[]{}, 100));
                            return;
                        }
                        Logger2.active(StringDecoder.decodeString(new byte[]{}, 53), TextDecoder.decodeText(new byte[]{}, 154) + errorMsg);
                        contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 207)));
                    }
                });
            } else {
                contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 196)));
            }
        }
        Logger2.active(StringDecoder.decodeString(new byte[]{}, 156), StringDecoder.decodeString(new byte[]{}, 23));
    }

    public static AdRequest getAdData(AdEntry entry) {
        return entry.adData;
    }

    public static ImageView getImageView(AdEntry entry) {
        return entry.defaultText;
    }

    public static AdRequest getAdInfo(AdEntry entry) {
        return entry.adData;
    }

    public static Bitmap setCachedBitmap(AdEntry entry, Bitmap bitmap) {
        entry.cachedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getCachedBitmap(AdEntry entry) {
        return entry.bitmapHolder;
    }

    public static AdRequest getAdInfoAlt(AdEntry entry) {
        return entry.adData;
    }

    public static Bitmap getCachedBitmapAlt(AdEntry entry) {
        return entry.cachedBitmap;
    }

    public static ImageView getTemplateImage(AdEntry entry) {
        return entry.iconView;
    }

    public static Bitmap setBitmapHolder(AdEntry entry, Bitmap bitmap) {
        entry.bitmapHolder = bitmap;
        return bitmap;
    }

    @Override
    public void bindData(ads.sdk.core.model.AdCardView adSource, String position) {
        super.bindData(adSource, position);
        int time = getTemplateIndex(adData);
        if (time > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getImageView(AdEntry.this).setVisibility(VISIBLE);
                }
            }, time);
        } else {
            defaultText.setVisibility(VISIBLE);
        }
    }

    @Override
    public String getTemplateType() {
        return StringDecoder.decodeString(new byte[]{}, 196);
    }


    public final void bindClickListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截卡片本身的点击
            }
        });
        defaultText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        if (rootView != null) {
            setDownloadListener(rootView);
        }
    }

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
            Logger2.active(TextDecoder.decodeText(new byte[]{}, 198), TextDecoder.decodeText(new byte[]{}, 248) + adData.getTemplateName());
            contentWidth = Integer.parseInt(adData.getParam(StringDecoder.decodeString(new byte[]{}, 99)));
            leftMargin = Integer.parseInt(adData.getParam(StringDecoder.decodeString(new byte[]{}, 27)));
            topMargin = Integer.parseInt(adData.getParam(StringDecoder.decodeString(new byte[]{}, 194)));
            if (topMargin > screenHeight) {
                adData.reportError(TextDecoder.decodeText(new byte[]{}, 7), StringDecoder.decodeString(new byte[]{}, 188), "", "");
                layoutSuccess = false;
                return false;
            } else if (topMargin + contentWidth > screenHeight) {
                contentWidth = screenHeight - topMargin;
                leftMargin = (screenWidth - contentWidth) / 2;
            }
            contentHeight = contentWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;

            if (templateIndex > 3 && templateIndex < 7) {
                ViewGroup.LayoutParams buttonParams = rootView.getLayoutParams();
                int buttonW = buttonParams.width;
                int buttonH = buttonParams.height;
                if (templateIndex == 4) {
                    buttonW = contentWidth * 3 / 7;
                    buttonH = 4 * buttonW / 9;
                } else if (templateIndex == 5) {
                    buttonH = contentHeight / 6;
                } else if (templateIndex == 6) {
                    try {
                        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                        contentParams.topMargin = contentHeight / 20;
                        contentLayout.setLayoutParams(contentParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    buttonW = contentWidth * 3 / 7;
                    buttonH = 4 * buttonW / 9;
                }
                if (buttonParams.height > buttonH) {
                    buttonParams.height = buttonH;
                }
                buttonParams.width = buttonW;

                float size = DisplayUtils.getScale(getContext(), buttonParams.height * 2 / 5);
                rootView.setTextSize(size > 18 ? 18 : size);
                rootView.setLayoutParams(buttonParams);
                closeButton.setTextSize(size);

                TextView title = videoView.findViewById(R.id.title_text);
                if (title != null) {
                    title.setTextSize(size + 5);
                }

            } else if (templateIndex == 1) {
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
                contentHeight = 3 * params.width / 4;
                params.height = contentHeight;

                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 40 / 720);
                }
                if (closeButton != null) {
                    closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                }
                if (rootView != null) {
                    ViewGroup.LayoutParams buttonParams = rootView.getLayoutParams();
                    buttonParams.width = contentWidth / 2;
                    buttonParams.height = 110 * contentWidth / 598;
                    rootView.setTextSize(4 * DisplayUtils.getScale(getContext(), 110 * contentWidth / 598f) / 10);
                    rootView.setLayoutParams(buttonParams);
                }
                ImageView gifs = videoView.findViewById(R.id.okr);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifs);
            } else if (templateIndex != 2) {  //模板2保持默认尺寸
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 30 / 720);
                }
                if (closeButton != null) {
                    closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                }
                if (iconView != null) {
                    ViewGroup.LayoutParams clickParams = iconView.getLayoutParams();
                    clickParams.height = clickParams.width = contentWidth * 18 * 3 / 720;
                    iconView.setLayoutParams(clickParams);
                }
                if (rootView != null) {
                    ViewGroup.LayoutParams buttonParams = rootView.getLayoutParams();
                    buttonParams.width = contentWidth / 2;
                    buttonParams.height = 110 * contentWidth / 598;
                    rootView.setTextSize(4 * DisplayUtils.getScale(getContext(), 110 * contentWidth / 598f) / 10);
                    rootView.setLayoutParams(buttonParams);
                }
                ImageView gifs = videoView.findViewById(R.id.okr);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifs);
            }

            setLayoutParams(params);
            adData.putExtra(StringDecoder.decodeString(new byte[]{}, 245), "" + contentWidth);
            adData.putExtra(StringDecoder.decodeString(new byte[]{}, 106), "" + contentHeight);
            adData.putExtra(TextDecoder.decodeText(new byte[]{}, 89), "" + leftMargin);
            adData.putExtra(TextDecoder.decodeText(new byte[]{}, 172), "" + topMargin);
        } catch (Exception e) {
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
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
