/*
 * Shows a rounded call-to-action label over a colored rounded background, with two looping ripple
 * layers behind it and three looping dots on top. The constructors create and add all seven
 * children. The first onMeasure that has exact, positive sizes lays them out and starts every
 * animation, recording each AnimatorSet in one list. Detaching cancels and clears that list and
 * resets the flag, so a later exact measurement rebuilds everything. Callers color the layers with
 * the two setters and reach the label through getButtonView.
 */
package com.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roundview.CircleImageView;
import com.ss.hdxxx.mi.R;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.base.core.display.DisplayUtils;
import sdk.base.base.core.core.StringDecoder;
import sdk.base.base.core.core.StringDecoder2;

public class PulseButton extends RelativeLayout {
    private CircleImageView rippleInner, rippleOuter, buttonBackground;
    private TextView buttonView;
    private ImageView dotOne, dotTwo, dotThree;
    /**
     * Set once layout has run, so repeated measure passes don't add duplicate animators.
     */
    private boolean sized;
    /**
     * Holds the two ripple sets and then the three dot sets, in that order, so that detaching can
     * cancel all of them.
     */
    private List<AnimatorSet> animators = new ArrayList<>();
    /**
     * These stay 0 until an exact measure spec arrives, and while either is 0 no layout happens.
     */
    private int measuredWidth, measuredHeight;

    public PulseButton(Context context) {
        this(context, null);
    }

    public PulseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        rippleInner = new CircleImageView(getContext());
        rippleOuter = new CircleImageView(getContext());
        buttonBackground = new CircleImageView(getContext());
        buttonView = new TextView(getContext());
        dotOne = new ImageView(getContext());
        dotTwo = new ImageView(getContext());
        dotThree = new ImageView(getContext());

        // Children added later draw on top: the ripples sit under the background, the label sits
        // above it, and the dots are drawn last.
        this.addView(this.rippleInner);
        this.addView(this.rippleOuter);
        this.addView(this.buttonBackground);
        this.addView(this.buttonView);
        this.addView(this.dotOne);
        this.addView(this.dotTwo);
        this.addView(this.dotThree);
        buttonView.setBackgroundColor(Color.TRANSPARENT);
        buttonView.setId(R.id.m96);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        buttonView.setTextColor(Color.WHITE);
        // The size is converted to pixels here and set as COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(getContext(), 9.0f));
    }

    public TextView getButtonView() {
        return buttonView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animatorSet : animators) {
                animatorSet.cancel();
            }
            animators.clear();
            // Allows a reattached view to rebuild its animations on the next exact measure.
            sized = false;
        } catch (Exception e) {
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY specs update the stored sizes, so a wrap_content pass alone never starts
        // the layout.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }
        if (!sized && measuredWidth > 0 && measuredHeight > 0) {
            sized = true;
            // Example: a 300x90 view gives ovalHeight 60 and ovalWidth min(300, 240) = 240.
            int ovalHeight = measuredHeight * 2 / 3;
            int ovalWidth = Math.min(ovalHeight * 5, measuredWidth * 4 / 5);
            layoutRipples(ovalWidth, ovalHeight);
        }
    }

    public void setButtonColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        buttonBackground.setImageDrawable(colorDrawable);
    }

    public void setRipplesColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        rippleInner.setImageDrawable(colorDrawable);
        rippleOuter.setImageDrawable(colorDrawable);
    }

    private void layoutRipples(int ovalWidth, int ovalHeight) {
        sizeCircle(buttonBackground, ovalWidth, ovalHeight);
        sizeCircle(rippleInner, ovalWidth, ovalHeight);
        // The outer ripple waits 1000 ms, half the 2000 ms cycle, so the two pulses alternate.
        animators.add(createRippleAnimator(rippleInner, 0, ovalWidth, ovalHeight));
        sizeCircle(rippleOuter, ovalWidth, ovalHeight);
        animators.add(createRippleAnimator(rippleOuter, 1000, ovalWidth, ovalHeight));

        // The cast holds because addView without params gives each child
        // RelativeLayout.LayoutParams.
        LayoutParams buttonViewParams = (LayoutParams) buttonView.getLayoutParams();
        buttonViewParams.height = ovalHeight;
        buttonViewParams.width = ovalWidth;
        buttonViewParams.addRule(CENTER_IN_PARENT);
        buttonView.setLayoutParams(buttonViewParams);
        dotOne.setImageResource(R.drawable.tlp);
        dotTwo.setImageResource(R.drawable.tlp);
        dotThree.setImageResource(R.drawable.tlp);
        // Start delays of 0, 400 and 800 ms stagger the three dots through the same 2000 ms loop.
        placeDot(dotOne, 0, ovalWidth, ovalHeight);
        placeDot(dotTwo, 400, ovalWidth, ovalHeight);
        placeDot(dotThree, 800, ovalWidth, ovalHeight);
        // Each set is started only after all five exist, so no set is missing from the list when
        // detach cancels them.
        for (AnimatorSet animatorSet : animators) {
            animatorSet.start();
        }
    }

    private void sizeCircle(CircleImageView circle, int ovalWidth, int ovalHeight) {
        LayoutParams rippleLayoutParams = (LayoutParams) circle.getLayoutParams();
        rippleLayoutParams.width = ovalWidth;
        rippleLayoutParams.height = ovalHeight;
        rippleLayoutParams.addRule(CENTER_IN_PARENT);
        circle.setLayoutParams(rippleLayoutParams);
        // A radius of half the height rounds each end into a full semicircle.
        circle.setRadius(ovalHeight / 2);
    }

    private AnimatorSet createRippleAnimator(CircleImageView circleImageView, long baseDelay, int ovalWidth, int ovalHeight) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The pixel growth is the same on both axes. For the 300x90 view it is 20 px, so the width
        // factor is 260/240 ≈ 1.083 and the height factor is 80/60 ≈ 1.333. The middle keyframe
        // sits two thirds of the way there.
        int offset = (measuredHeight - ovalHeight) * 2 / 3;
        float scaleX = (ovalWidth + offset) * 1.0f / ovalWidth;
        float scaleY = (ovalHeight + offset) * 1.0f / ovalHeight;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(circleImageView, StringDecoder.decodeString(new byte[]{}, 169), 1f, (scaleX - 1) * 2f / 3 + 1, scaleX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(circleImageView, StringDecoder2.decodeString(new byte[]{}, 167), 1f, (scaleY - 1) * 2f / 3 + 1, scaleY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(circleImageView, StringDecoder2.decodeString(new byte[]{}, 167), 1f, 0.7f, 0f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration overrides each child's duration, so all three keyframe tracks span
        // the same 2000 ms cycle.
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(baseDelay);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        return animatorSet;
    }

    private void placeDot(ImageView imageView, long baseDelay, int ovalWidth, int ovalHeight) {
        int dotStrokeWidth = DisplayUtils.dpToPx(getContext(), 10f);
        int size = ovalHeight / 5;
        LayoutParams layoutParams = new LayoutParams(size, size);
        // For the 300x90 view: (300 − 120)/2 − 15 = 75 px from the right edge.
        layoutParams.rightMargin = (measuredWidth - ovalWidth / 2) / 2 - (ovalHeight / 4);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);
        // The travel distance is the margin minus the gap beside the oval and minus 10 dp. At 20
        // px per 10 dp this is 75 − 30 − 20 = 25 px.
        animators.add(createDotAnimator(imageView, baseDelay, layoutParams.rightMargin - (measuredWidth - ovalWidth) / 2 - dotStrokeWidth));
    }

    private AnimatorSet createDotAnimator(View view, long baseDelay, int dist) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The 40 keyframes are spaced evenly over the cycle. For dist 30, step is 1: the first 35
        // keyframes climb by about 0.829 up to about 28.17. The last five then go 29.2, 29.4,
        // 29.6, 29.8, 30. The motion therefore slows at the end and finishes exactly at dist.
        float step = dist / 30.0f;
        float[] translations = new float[40];
        float forwardStep = 29 * step / 35;
        for (int i = 0; i < 35; i++) {
            translations[i] = forwardStep * i;

        }
        float tailStep = step / 5;
        int tailIndex = 1;
        for (int i = 35; i < translations.length; i++) {
            translations[i] = dist - step + (tailStep * tailIndex);
            tailIndex++;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, StringDecoder2.decodeString(new byte[]{}, 152), translations);
        // These alphas match the 40 translation keyframes one to one. They ramp from 0 to 1 over
        // indices 0–10, hold at 1 through index 15, then fall by 1/24 per keyframe to 0 at index
        // 39.
        float[] alphas = new float[]{0f, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 0.9583334f,
                0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f, 0.6666667f, 0.625f, 0.5833334f, 0.5416667f,
                0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f, 0.20833334f, 0.16666667f, 0.125f,
                0.083333336f, 0.041666668f, 0};
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeString(new byte[]{}, 8), alphas);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(baseDelay);
        animatorSet.play(translationAnimator).with(alphaAnimator);
        return animatorSet;
    }
}
