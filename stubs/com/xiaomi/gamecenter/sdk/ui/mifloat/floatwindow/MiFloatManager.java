package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatScreenUtils;

/**
 * Stand-in for the game-centre SDK's float window manager: puts the float ball over the current activity,
 * hides it half off an edge 3 s after it settles, brings it back on a tap, opens its menu, follows the soft
 * keyboard and a shake. Its handler runs the message codes the float-window parts send; the SDK's other codes
 * carry no work here.
 */
public class MiFloatManager implements MiFloatView.Callback, AndroidBug54971Workaround.HeightListener, Handler.Callback {

    /** The shake dialog's owner hears when the dialog closes. */
    public interface DialogCallback {
        void onDialogClosed();
    }

    public static MiFloatView mFloatView;
    private static MiFloatManager instance;

    public final FloatWindowParams screenConfig = new FloatWindowParams();
    public final FloatWindowParams screenSize = screenConfig;
    public final FloatWindowParams floatParams = new FloatWindowParams();
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final FloatWindowController controller = new FloatWindowController(this);
    private Activity context;
    private ViewGroup container;
    private View menuView;
    private View menuMaskView;
    private View guideView;
    private boolean floatAdded;
    private boolean floatShowing;
    private boolean menuShowing;
    private SensorManager sensorManager;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] v = event.values;
            if (Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) > 2.5 * SensorManager.GRAVITY_EARTH) {
                if (floatShowing) {
                    hideFloat();
                } else {
                    resume();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static synchronized MiFloatManager getInstance() {
        if (instance == null) {
            instance = new MiFloatManager();
        }
        return instance;
    }

    /** Shows the float ball over the activity (the SDK calls this when a game activity resumes). */
    public void attach(Activity activity) {
        if (context != activity) {
            FloatViewUtils.removeFromParent(mFloatView);
            context = activity;
            container = activity.findViewById(android.R.id.content);
            mFloatView = new MiFloatView(activity, controller, this, this);
            mFloatView.setConfigListener(new FloatConfigChangeHandler(this, activity));
            floatParams.width = mFloatView.getViewWidth();
            floatParams.height = mFloatView.getViewHeight();
            floatAdded = false;
        }
        updateScreenConfig(this, activity);
        if (!floatAdded) {
            floatShowing = true;
            handler.post(new FloatShowTask(this, MiFloatPreferences.getPosition(activity)));
            handler.sendEmptyMessage(1008);
        } else {
            resume();
        }
    }

    public void resume() {
        if (container != null && !floatShowing) {
            floatShowing = true;
            handler.post(new ShowFloatTask(this));
            handler.sendEmptyMessage(1008);
        }
    }

    public void pause() {
        handler.removeMessages(1003);
    }

    public void hideFloat() {
        if (container != null) {
            hidePopup();
            handler.post(new HideFloatTask(this));
        }
    }

    public void showPoint() {
        if (mFloatView != null) {
            mFloatView.getPointView().setVisibility(View.VISIBLE);
        }
    }

    public void hidePoint() {
        if (mFloatView != null) {
            mFloatView.getPointView().setVisibility(View.GONE);
        }
    }

    public void hidePopup() {
        if (menuShowing) {
            handler.post(new FloatWindowDismisser(this, false));
        }
    }

    /** Takes the float away for good (the SDK calls this when the game exits). */
    public void destroy() {
        handler.post(new FloatManagerStopper(this));
    }

    // The ball serves the signed-in player; after a failed sign-in it can do nothing
    public void onLoginSuccess() {
        setLoginState(MiFloatView.STATUS.NORMAL);
    }

    public void onLoginFailed() {
        setLoginState(MiFloatView.STATUS.NOTHING_CAN_DO);
    }

    private void setLoginState(MiFloatView.STATUS status) {
        if (mFloatView != null) {
            mFloatView.status = status;
            refreshDisabledState(this);
        }
    }

    public void hideFloatView(Context context) {
        handler.removeCallbacksAndMessages(null);
        FloatViewUtils.removeFromParent(menuMaskView);
        FloatViewUtils.removeFromParent(menuView);
        FloatViewUtils.removeFromParent(mFloatView);
        menuShowing = false;
        floatShowing = false;
    }

    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        mFloatView = null;
        context = null;
        container = null;
        menuView = null;
        floatAdded = false;
    }

    @Override
    public void onClick() {
        controller.onTouchUp();
    }

    @Override
    public void onToggleAnimationEnd() {
        if (menuView == null) {
            menuView = FloatMenuManager.getInstance().getMenuView(context);
        }
        handler.post(new FloatWindowShower(this, mFloatView, menuView));
    }

    /** Keeps the ball above the soft keyboard. */
    @Override
    public void onHeightChanged(int heightDifference) {
        int bottom = screenConfig.height - heightDifference;
        if (mFloatView != null && mFloatView.getViewY() + mFloatView.getViewHeight() > bottom) {
            mFloatView.moveTo(mFloatView.getViewX(), Math.max(0, bottom - mFloatView.getViewHeight()));
        }
    }

    @Override
    public void onHeightMeasured(int heightDifference) {
        onHeightChanged(heightDifference);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mFloatView == null) {
            return true;
        }
        switch (msg.what) {
            case 1002:
                handler.post(new ReAddViewRunnable(this));
                break;
            case 1003:
                if (mFloatView.getViewX() + mFloatView.getViewWidth() / 2 < screenConfig.width / 2) {
                    mFloatView.hideLeft();
                } else {
                    mFloatView.hideRight();
                }
                break;
            case 1008:
                controller.scheduleHide();
                break;
            case 1009:
                mFloatView.hideLeft();
                break;
            case 1010:
                mFloatView.hideRight();
                break;
            case 1011:
                controller.onHidden();
                controller.scheduleHide();
                break;
            default:
                break;
        }
        return true;
    }

    public static String getLogTag() {
        return "MiFloatManager";
    }

    public static String getTag() {
        return getLogTag();
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static ViewGroup getRootLayout(MiFloatManager manager) {
        return manager.container;
    }

    public static ViewGroup getContainer(MiFloatManager manager) {
        return manager.container;
    }

    public static ViewGroup getFloatContainer(MiFloatManager manager) {
        return manager.container;
    }

    public static MiFloatView getFloatView(MiFloatManager manager) {
        return mFloatView;
    }

    public static MiFloatView.STATUS getViewState(MiFloatManager manager) {
        return mFloatView.status;
    }

    public static View getPopupView(MiFloatManager manager) {
        return manager.menuShowing ? manager.menuView : null;
    }

    public static View getMenuView(MiFloatManager manager) {
        return manager.menuView;
    }

    public static void setMenuView(MiFloatManager manager, View menuView) {
        manager.menuView = menuView;
    }

    public static View getMenuMaskView(MiFloatManager manager) {
        if (manager.menuMaskView == null) {
            manager.menuMaskView = new View(manager.context);
            manager.menuMaskView.setBackgroundColor(Color.argb(96, 0, 0, 0));
            manager.menuMaskView.setOnClickListener(v -> manager.hidePopup());
        }
        return manager.menuMaskView;
    }

    public static View getGuideView(MiFloatManager manager) {
        return manager.guideView;
    }

    public static void setGuideView(MiFloatManager manager, View guideView) {
        manager.guideView = guideView;
    }

    public static void showPopup(MiFloatManager manager) {
        mFloatView.toggle();
    }

    public static boolean isPopupAdded(MiFloatManager manager) {
        return manager.menuShowing;
    }

    public static void updatePopupLayout(MiFloatManager manager) {
        manager.menuView.requestLayout();
    }

    public static void setMenuShowing(MiFloatManager manager, boolean showing) {
        manager.menuShowing = showing;
    }

    public static boolean isFloatAdded(MiFloatManager manager) {
        return manager.floatAdded;
    }

    public static void setFloatAdded(MiFloatManager manager, boolean added) {
        manager.floatAdded = added;
    }

    public static void setFloatShowing(MiFloatManager manager, boolean showing) {
        manager.floatShowing = showing;
    }

    public static boolean isFloatVisible(MiFloatManager manager) {
        return manager.floatShowing;
    }

    public static boolean isFloatViewEnabled(MiFloatManager manager) {
        return mFloatView != null && mFloatView.status != MiFloatView.STATUS.NOTHING_CAN_DO;
    }

    public static void dismissFloat(MiFloatManager manager) {
        manager.hideFloat();
    }

    public static void refreshDisabledState(MiFloatManager manager) {
        mFloatView.setAlpha(mFloatView.status == MiFloatView.STATUS.NOTHING_CAN_DO ? 0.5f : 1f);
    }

    public static void resetFloatState(MiFloatManager manager) {
        mFloatView.applyState(MiFloatView.STATUS.NORMAL);
        mFloatView.setEnabled(true);
        mFloatView.setClickable(true);
    }

    public static void resetTouchState(MiFloatManager manager) {
        mFloatView.resetTouch();
    }

    public static void reset(MiFloatManager manager) {
        updateFloatLayout(manager);
    }

    /** Keeps the ball inside the screen. */
    public static void updateFloatLayout(MiFloatManager manager) {
        int x = Math.max(0, Math.min(mFloatView.getViewX(), manager.screenConfig.width - mFloatView.getViewWidth()));
        int y = Math.max(0, Math.min(mFloatView.getViewY(), manager.screenConfig.height - mFloatView.getViewHeight()));
        mFloatView.moveTo(x, y);
        manager.floatParams.x = x;
        manager.floatParams.y = y;
    }

    public static void updateScreenConfig(MiFloatManager manager, Context context) {
        manager.screenConfig.width = MiFloatScreenUtils.getScreenWidth(context);
        manager.screenConfig.height = MiFloatScreenUtils.getScreenHeight(context);
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }
}
