/*
 * Shows a dialog with a price, a scrolling title, a close control and optional positive and
 * negative buttons, all bound by resource name at construction time. The constructor hands its int
 * and String to initView, which uses them as a price in hundredths and as a title text. If the
 * main layout resource is found, it is inflated and its parts are laid out by template type and
 * screen orientation in a transparent full-screen window. Otherwise a second layout is shown in a
 * centered wrap-content window. The buttons start out hidden there, and setPositiveListener or
 * setNegativeListener reveals them; showPercent fills the progress line later.
 */
package app.pay.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.hdxxx.mi.R;

import java.text.DecimalFormat;

import app.core.text.codec.strings.StringDecoder2;
import app.core.text.codec.strings.StringDecoder3;
import app.pay.internal.support.util.BytesHelper;
import sdk.game.core.common.support.DisplayUtil;
import sdk.game.core.common.util.Logger2;

public class AdCardView extends Dialog {
    /**
     * Bound only in the fallback layout branch, so setTitle changes nothing when the main layout
     * was used.
     */
    public TextView titleText;
    /**
     * Bound only in the fallback branch, as is adImage; showPercent writes to both, so it relies
     * on that branch having run.
     */
    public TextView progressText;
    public TextView layoutContent;
    public TextView priceText;

    /**
     * rootView and closeButton are placed relative to each other by templateType; videoView is
     * sized by orientation.
     */
    public LinearLayout rootView, videoView, closeButton;
    public ImageView adImage, closeView, contentLayout;
    public View positiveButton, negativeButton;
    /**
     * rootViewId and closeButtonId are kept as ids as well as views because RelativeLayout rules
     * refer to siblings by id.
     */
    public int templateType, rootViewId, closeButtonId;

    /**
     * Held separately from the buttons so a listener can be swapped without re-registering click
     * handlers; each internal handler forwards to whichever listener is current, or does nothing
     * if it is null.
     */
    public View.OnClickListener positiveListener = null;
    public View.OnClickListener negativeListener = null;

    /**
     * The tag argument becomes the price and key becomes the title, so callers pass the price in
     * hundredths (1999 shows 19.99).
     */
    public AdCardView(Context context, int tag, String key) {
        super(context);
        initView(context, tag, key);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty titles are ignored so the layout's default text stays.
        if (title.length() > 0 && titleText != null) {
            titleText.setText(title);
        }
    }

    public void initView(Context context, int price, String title) {
        // getIdentifier returns 0 when no resource has that name, and that 0 selects the fallback
        // branch at 62.
        int layoutId = getContext().getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 124), StringDecoder2.decodeString(new byte[]{}, 204), getContext().getPackageName());
        // The result of BytesHelper.getInt picks the arrangement at 159; only 0 and 1 change
        // layout params, and any other value keeps the XML positions.
        templateType = BytesHelper.getInt(StringDecoder2.decodeString(new byte[]{}, 230), StringDecoder2.decodeString(new byte[]{}, 60), 0);
        String adx = StringDecoder3.decodeString(new byte[]{}, 177) + templateType + StringDecoder2.decodeString(new byte[]{}, 228) + price;
        // Logs the template type and price for debugging, before either layout is built.
        Logger2.debug(StringDecoder2.decodeString(new byte[]{}, 207), adx);
        // The window attributes are set before setContentView so the fallback dialog wraps its
        // content and sits in the screen center.
        if (layoutId <= 0) {
            String packageName = context.getPackageName();
            Window win = getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(context.getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 69), StringDecoder2.decodeString(new byte[]{}, 185), context.getPackageName()), null);
            ((TextView) layout.findViewById(R.id.txt_kfdh)).setText(StringDecoder2.decodeString(new byte[]{}, 136));
            setContentView(layout);

            int imgRes = context.getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 115), StringDecoder2.decodeString(new byte[]{}, 125), packageName);
            getWindow().setBackgroundDrawableResource(imgRes);

            // A zero or negative price leaves the layout's own price text untouched; otherwise
            // price is divided by 100.0, so 250 is formatted from 2.5.
            if (price > 0) {
                DecimalFormat df = new DecimalFormat(StringDecoder3.decodeString(new byte[]{}, 198));
                int priceId = context.getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 71), StringDecoder3.decodeString(new byte[]{}, 93), context.getPackageName());
                TextView priceView = (TextView) findViewById(priceId);
                // Each lookup below is null-checked because the resource name may not match a view
                // in this layout.
                if (priceView != null) {
                    priceView.setText(df.format(price / 100.0) + StringDecoder3.decodeString(new byte[]{}, 4));
                }
            }

            if (title.length() > 0) {
                int titleId = context.getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 64), StringDecoder3.decodeString(new byte[]{}, 13), context.getPackageName());
                TextView titleView = (TextView) findViewById(titleId);
                if (titleView != null) {
                    // A marquee only scrolls on a focused view, so the title is made focusable in
                    // touch mode and takes focus; -1 repeats the scroll forever.
                    titleView.setHorizontallyScrolling(true);
                    titleView.setMarqueeRepeatLimit(-1);
                    titleView.setClickable(true);
                    titleView.setFocusableInTouchMode(true);
                    titleView.requestFocus();
                    titleView.setText(title);
                }
            }

            progressText = (TextView) findViewById(context.getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 77), StringDecoder2.decodeString(new byte[]{}, 243), context.getPackageName()));
            adImage = (ImageView) findViewById(context.getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 71), StringDecoder2.decodeString(new byte[]{}, 221), context.getPackageName()));

            ImageButton closeImage = (ImageButton) findViewById(context.getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 101), StringDecoder2.decodeString(new byte[]{}, 184), context.getPackageName()));
            if (closeImage != null) {
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            // The buttons get forwarding handlers now but stay GONE until a non-null listener is
            // set.
            View positiveView = findViewById(context.getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 125), StringDecoder3.decodeString(new byte[]{}, 64), context.getPackageName()));
            positiveButton = positiveView;
            if (positiveView != null) {
                positiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }
                });
                positiveView.setVisibility(View.GONE);
            }

            View negativeView = findViewById(context.getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 163), StringDecoder3.decodeString(new byte[]{}, 27), context.getPackageName()));
            negativeButton = negativeView;
            if (negativeView != null) {
                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
                negativeView.setVisibility(View.GONE);
            }

            titleText = (TextView) findViewById(context.getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 64), StringDecoder3.decodeString(new byte[]{}, 36), context.getPackageName()));
        } else {
            // The main layout is a RelativeLayout, so all layout params built below are
            // RelativeLayout.LayoutParams.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
            int videoId = getContext().getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 222), StringDecoder2.decodeString(new byte[]{}, 88), getContext().getPackageName());
            int contentId = getContext().getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 14), StringDecoder3.decodeString(new byte[]{}, 182), getContext().getPackageName());
            videoView = (LinearLayout) layout.findViewById(videoId);
            contentLayout = (ImageView) layout.findViewById(contentId);
            layoutContent = (TextView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 81), StringDecoder2.decodeString(new byte[]{}, 82), getContext().getPackageName()));
            priceText = (TextView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 157), StringDecoder2.decodeString(new byte[]{}, 250), getContext().getPackageName()));
            positiveButton = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 75), StringDecoder3.decodeString(new byte[]{}, 45), getContext().getPackageName()));
            negativeButton = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder3.decodeString(new byte[]{}, 226), StringDecoder3.decodeString(new byte[]{}, 234), getContext().getPackageName()));
            closeView = (ImageView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 225), StringDecoder3.decodeString(new byte[]{}, 254), getContext().getPackageName()));
            rootViewId = getContext().getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 210), StringDecoder2.decodeString(new byte[]{}, 48), getContext().getPackageName());
            closeButtonId = getContext().getResources().getIdentifier(StringDecoder2.decodeString(new byte[]{}, 192), StringDecoder2.decodeString(new byte[]{}, 36), getContext().getPackageName());

            rootView = (LinearLayout) layout.findViewById(rootViewId);
            closeButton = (LinearLayout) layout.findViewById(closeButtonId);

            // Template 0 puts closeButton 10dp below rootView; template 1 reverses it and puts
            // rootView 10dp below closeButton.
            if (templateType == 0) {
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootParams.addRule(RelativeLayout.BELOW, rootViewId);
                rootParams.topMargin = DisplayUtil.dp(context, 10F);
                closeButton.setLayoutParams(rootParams);
            } else if (templateType == 1) {
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootParams.addRule(RelativeLayout.BELOW, closeButtonId);
                rootParams.topMargin = DisplayUtil.dp(context, 10F);
                rootView.setLayoutParams(rootParams);
            }

            if (price > 0) {
                DecimalFormat df = new DecimalFormat(StringDecoder3.decodeString(new byte[]{}, 40));
                if (priceText != null) {
                    priceText.setText(df.format(price / 100.0) + StringDecoder3.decodeString(new byte[]{}, 235));
                }
            }

            // The click handler re-requests focus so the marquee restarts after focus has moved
            // elsewhere.
            if (title.length() > 0 && layoutContent != null) {
                layoutContent.setText(title);
                layoutContent.setHorizontallyScrolling(true);
                layoutContent.setMarqueeRepeatLimit(-1);
                layoutContent.setClickable(true);
                layoutContent.setFocusableInTouchMode(true);
                layoutContent.requestFocus();
                layoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutContent.setClickable(true);
                        layoutContent.setFocusableInTouchMode(true);
                        layoutContent.requestFocus();
                    }
                });
            }

            // closeView, positiveButton and negativeButton are used without null checks, so this
            // layout must contain all three.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });

            // The screen size in pixels decides orientation: wider than tall takes the first
            // branch.
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int windowWidth = dm.widthPixels;
            int windowHeight = dm.heightPixels;
            int tPadding = DisplayUtil.dp(getContext(), 60f);
            int iframeHeight = DisplayUtil.dp(getContext(), 350f);

            Logger2.debug(StringDecoder2.decodeString(new byte[]{}, 136), StringDecoder3.decodeString(new byte[]{}, 213) + iframeHeight + StringDecoder2.decodeString(new byte[]{}, 21) + windowWidth + StringDecoder2.decodeString(new byte[]{}, 154) + windowHeight);
            // With dp(60)=120 and dp(350)=700 on a 1920×1080 screen, iframeHeight stays 700 as it
            // does not exceed 1080.
            if (windowWidth > windowHeight) {
            	// 横屏
            	iframeHeight = (iframeHeight <= windowHeight ? iframeHeight : windowHeight);

                // Following that example, videoView becomes 580 wide (700−120) and 560 high
                // (580−dp(10)), centered in the parent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iframeHeight - tPadding, iframeHeight - tPadding - DisplayUtil.dp(getContext(), 10));
                params.bottomMargin = -tPadding;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(params);

                Logger2.debug(StringDecoder3.decodeString(new byte[]{}, 174), StringDecoder3.decodeString(new byte[]{}, 232) + iframeHeight);
                Logger2.debug(StringDecoder2.decodeString(new byte[]{}, 219), StringDecoder2.decodeString(new byte[]{}, 29) + tPadding);

                int adHeight = DisplayUtil.dp(getContext(), 70);
                // The header strip is iframeHeight minus two 70dp gaps wide: 700−280=420 pixels in
                // the example, and tPadding high.
                params = new RelativeLayout.LayoutParams(iframeHeight - 2 * adHeight, tPadding);
                // With the ABOVE rule, a negative bottom margin pulls the strip down so it
                // overlaps the top edge of videoView.
                params.bottomMargin = DisplayUtil.dp(getContext(), -34);
                params.topMargin = DisplayUtil.dp(getContext(), 10);
                params.addRule(RelativeLayout.ABOVE, videoId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentLayout.setLayoutParams(params);

                // 关闭按钮
                adHeight = DisplayUtil.dp(getContext(), 40);
                params = new RelativeLayout.LayoutParams(adHeight, adHeight);
                // The close icon is a 40dp square placed to the right of the header strip, which
                // needs contentId to resolve in this layout.
                params.addRule(RelativeLayout.RIGHT_OF, contentId);
                params.leftMargin = DisplayUtil.dp(getContext(), 10);
                params.topMargin = DisplayUtil.dp(getContext(), 18);
                closeView.setLayoutParams(params);
            } else {
            	// 竖屏
                int adHeight = DisplayUtil.dp(getContext(), 30);
                // In portrait the video area is full width less 30dp on each side, with a fixed
                // 350dp height that is not clamped to the screen.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iframeHeight);
                params.rightMargin = adHeight;
                params.leftMargin = adHeight;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(params);

                adHeight = DisplayUtil.dp(getContext(), 70);
                // The header strip is inset 70dp on each side and overlaps the video top by 22dp
                // through the negative bottom margin.
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tPadding);
                params.rightMargin = adHeight;
                params.leftMargin = adHeight;
                params.bottomMargin = DisplayUtil.dp(getContext(), -22);
                params.addRule(RelativeLayout.ABOVE, videoId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentLayout.setLayoutParams(params);
            }

            // Android only accepts window features before content is added, so this call must stay
            // ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Window window = getWindow();
            if (window != null) {
                // A transparent, undimmed, full-screen window with no decor padding lets the
                // layout's own rules decide what shows and where.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0f);
            }
        }
    }

    public void setNegativeListener(View.OnClickListener listener) {
        // A null listener hides the button and a non-null one shows it, so visibility always
        // matches whether a click does anything.
        int visible = listener != null ? View.VISIBLE : View.GONE;
        if (negativeButton != null) {
            negativeButton.setVisibility(visible);
        }
        // The listener is stored even when there is no button view, so a later click handler still
        // finds it.
        negativeListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        int visible = listener != null ? View.VISIBLE : View.GONE;
        if (positiveButton != null) {
            positiveButton.setVisibility(visible);
        }
        positiveListener = listener;
    }

    public void showPercent(float value) {
        // Values of zero or below change nothing; 0.456 shows as 45, because the product 45.6 is
        // truncated by the int cast.
        if (value > 0) {
            progressText.setText(StringDecoder3.decodeString(new byte[]{}, 239) + ((int) (value * 100)) + StringDecoder2.decodeString(new byte[]{}, 202));
            progressText.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
        }
    }
}
