package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

/**
 * Stand-in for the game-centre SDK's float ball: a round view that can be dragged, hides half off the left or
 * right edge, slides back out and plays a short toggle animation; touches go to its {@link FloatWindowControl},
 * clicks to its {@link Callback}.
 */
public class MiFloatView extends FrameLayout {

    public enum STATUS { NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO }

    /** What the ball's owner hears: a click, and the end of the toggle animation. */
    public interface Callback {
        void onClick();

        void onToggleAnimationEnd();
    }

    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private final View pointView;
    private final FloatWindowControl control;
    private final Callback callback;
    private final AndroidBug54971Workaround.HeightListener keyboardCallback;
    private FloatConfigListener configListener;
    private boolean animating;
    private boolean dragging;
    private float downX;
    private float downY;
    private int x;
    private int y;

    public MiFloatView(Context context, FloatWindowControl control, Callback callback,
                       AndroidBug54971Workaround.HeightListener keyboardCallback) {
        super(context);
        this.control = control;
        this.callback = callback;
        this.keyboardCallback = keyboardCallback;
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(Color.rgb(255, 103, 0));
        setBackground(ball);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        pointView = new View(context);
        pointView.setBackgroundColor(Color.RED);
        pointView.setVisibility(GONE);
        addView(pointView, new LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        setOnClickListener(new FloatViewClickListener(this));
    }

    public static String getLogTag() {
        return "MiFloatView";
    }

    public static Callback getCallback(MiFloatView view) {
        return view.callback;
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    public static AndroidBug54971Workaround.HeightListener getKeyboardCallback(MiFloatView view) {
        return view.keyboardCallback;
    }

    void setConfigListener(FloatConfigListener configListener) {
        this.configListener = configListener;
    }

    public View getPointView() {
        return pointView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AndroidBug54971Workaround.assist(this, new SoftKeyboardListener(this));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configListener != null) {
            configListener.onConfigurationChanged(newConfig);
            configListener.onWindowSizeChanged(newConfig.screenWidthDp);
            configListener.onScreenSizeChanged(newConfig.screenHeightDp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (status == STATUS.NOTHING_CAN_DO || animating) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - x;
                downY = event.getRawY() - y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int nx = (int) (event.getRawX() - downX);
                int ny = (int) (event.getRawY() - downY);
                if (!dragging && Math.abs(nx - x) + Math.abs(ny - y) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                if (!dragging) {
                    dragging = true;
                    control.show();
                }
                moveTo(nx, ny);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    control.updatePosition(x, y);
                    control.scheduleHide();
                } else {
                    performClick();
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    public void resetTouch() {
        dragging = false;
    }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getLayoutParams());
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
    }

    public void applyState(STATUS state) {
        moveTo(x, y);
        status = state;
        setTranslationX(state == STATUS.LEFT_HIDE ? -getViewWidth() / 2f : state == STATUS.RIGHT_HIDE ? getViewWidth() / 2f : 0);
    }

    /** The ball comes fully out of a hidden edge, e.g. while the menu shows beside it. */
    public void updateState() {
        if (status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE) {
            stopAllAnimations();
            applyState(STATUS.NORMAL);
        }
    }

    public void restoreState() {
        updateState();
        setEnabled(true);
        setClickable(true);
        control.scheduleHide();
    }

    public void updateWindowPosition() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        x = params.leftMargin;
        y = params.topMargin;
    }

    public int getViewX() {
        return x;
    }

    public int getViewY() {
        return y;
    }

    public int getViewWidth() {
        return getLayoutParams().width;
    }

    public int getViewHeight() {
        return getLayoutParams().height;
    }

    public boolean isOnRightSide() {
        return isAtRightEdge();
    }

    public boolean isAtLeftEdge() {
        return x <= 0;
    }

    public boolean isAtRightEdge() {
        View parent = (View) getParent();
        return parent != null && x + getViewWidth() >= parent.getWidth();
    }

    public void stopAllAnimations() {
        clearAnimation();
        animating = false;
    }

    public void hideLeft() {
        slide(-getViewWidth() / 2f, new LeftHideAnimationListener(this));
    }

    public void hideRight() {
        slide(getViewWidth() / 2f, new RightHideAnimationListener(this));
    }

    public void slideOutFromLeft() {
        slide(0, new StartNormalAnimationListener(this));
    }

    public void slideOutFromRight() {
        slide(0, new ResetAnimationListener(this));
    }

    public void toggle() {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, getViewWidth() / 2f, getViewHeight() / 2f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new ToggleAnimationListener(this));
        startAnimation(animation);
    }

    private void slide(float toX, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(getTranslationX() - toX, 0, 0, 0);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        setTranslationX(toX);
        startAnimation(animation);
    }
}
