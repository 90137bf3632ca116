/*
 * Draws text at the largest size, between a minimum and a maximum, that fits the measured width
 * less a margin. onMeasure records the usable width, and onDraw measures the text, scales the
 * size, clamps it, logs it and applies it before drawing.
 */
package app.core.base.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.hdxxx.mi.R;

import sdk.game.core.common.util.Logger2;

@SuppressLint("AppCompatCustomView")
public class AutoFitTextView extends TextView {

    public int maxWidth;

    public float mMinTextSize = 4;
    public float mMaxTextSize = 10;
    public float mMargin = 6;

    public AutoFitTextView(Context context) {
        this(context, null);
        initAttrs(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * getDimension indexes are positions in the array built here, so index 2 sets the minimum, 1
     * the maximum and 0 the margin; reordering the array changes which field each value lands in.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        mMinTextSize = app.core.base.kit.dimen.DimenUtils.dimension(context, 8.0F);
        mMaxTextSize = app.core.base.kit.dimen.DimenUtils.dimension(context, 14.0F);
        mMargin = app.core.base.kit.dimen.DimenUtils.dimension(context, 6.0F);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.gl0, R.attr.rir, R.attr.lt});
            mMinTextSize = a.getDimension(2, mMinTextSize);
            mMaxTextSize = a.getDimension(1, mMaxTextSize);
            mMargin = a.getDimension(0, mMargin);
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // onDraw reads this value, so before the first measure it stays 0, and any non-empty text
        // then drops to the minimum size.
        maxWidth = (int) (widthSize - mMargin);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        float textUnits = measureText(getPaint(), getText().toString());
        float defaultTextSize = mMaxTextSize;

        // Start from the largest size; shrink the text proportionally when it is wider than the available width
        if (textUnits / textSize * mMaxTextSize > maxWidth) {
            defaultTextSize = maxWidth / (textUnits / textSize);
        }
        if (defaultTextSize < mMinTextSize) defaultTextSize = mMinTextSize;
        if (defaultTextSize > mMaxTextSize) defaultTextSize = mMaxTextSize;

        String sizeMessage = app.base.base.kit.kit.StringDecoder.decodeString(new byte[]{}, 41) + defaultTextSize;
        Logger2.debugAlt(app.base.base.kit.kit.StringDecoder.decodeString(new byte[]{}, 99), sizeMessage);
        String maxSizeMessage = app.base.base.kit.kit.StringDecoder.decodeString(new byte[]{}, 156) + mMaxTextSize;
        Logger2.debugAlt(app.base.base.kit.kit.StringDecoder.decodeString(new byte[]{}, 50), maxSizeMessage);
        // Unit 0 is pixels, the same unit getDimension returns.
        setTextSize(0, defaultTextSize);

        // Call the superclass's method to handle the rest of the drawing
        super.onDraw(canvas);
    }


    /**
     * Each character width is rounded up before summing, so the total can exceed the paint's real
     * width and the fit errs toward smaller text; null or empty strings give 0.
     */
    public int measureText(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public float getmMinTextSize() {
        return mMinTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.mMinTextSize = mMinTextSize;
    }

    public float getmMaxTextSize() {
        return mMaxTextSize;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.mMaxTextSize = mMaxTextSize;
    }

    public float getmMargin() {
        return mMargin;
    }

    public void setmMargin(float mMargin) {
        this.mMargin = mMargin;
    }

}
