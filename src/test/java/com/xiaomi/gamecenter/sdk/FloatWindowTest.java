package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixlerel.UnityGameActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatConfigChangeHandler;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    private ActivityController<UnityGameActivity> controller;

    private UnityGameActivity gameWithFloat() {
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        // what the SDK's activity watcher does when the game activity resumes
        MiFloatManager.getInstance().attach(controller.get());
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @After
    public void leaveTheGame() {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void ballShowsOverTheGameHidesAtAnEdgeComesBackAndOpensItsMenu() {
        UnityGameActivity activity = gameWithFloat();
        ViewGroup content = activity.findViewById(android.R.id.content);
        MiFloatView ball = MiFloatManager.mFloatView;
        assertSame(content, ball.getParent());
        assertTrue(ball.isShown());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, ball.status);
        assertEquals(-ball.getWidth() / 2f, ball.getTranslationX(), 0.1f);

        ball.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
        assertEquals(0f, ball.getTranslationX(), 0.1f);

        ball.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View menu = MiFloatManager.getPopupView(MiFloatManager.getInstance());
        assertNotNull(menu);
        assertSame(content, menu.getParent());
        MiFloatManager.getMenuMaskView(MiFloatManager.getInstance()).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(menu.getParent());

        // dragged to the right, it keeps its place and hides at the right edge
        touch(ball, MotionEvent.ACTION_DOWN, 10, 200);
        touch(ball, MotionEvent.ACTION_MOVE, 200, 220);
        touch(ball, MotionEvent.ACTION_UP, 200, 220);
        assertEquals(190, activity.getSharedPreferences("mi_float", 0).getInt("x", -1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, ball.status);
    }

    @Test
    public void messagesMarkTheBallAndPauseTakesItAway() {
        UnityGameActivity activity = gameWithFloat();
        MiFloatView ball = MiFloatManager.mFloatView;
        FloatMessageListener listener = new FloatMessageListener(null, activity);

        listener.onMessage(new MiMsgEntity(null, true));
        assertEquals(View.VISIBLE, ball.getPointView().getVisibility());
        listener.onMessage(new MiMsgEntity(null, false));
        assertEquals(View.GONE, ball.getPointView().getVisibility());

        listener.onPause();
        ShadowLooper.idleMainLooper();
        assertNull(ball.getParent());
        listener.onResume();
        ShadowLooper.idleMainLooper();
        assertSame(activity.findViewById(android.R.id.content), ball.getParent());
    }

    @Test
    public void sizeChangeAfterTheFloatIsGoneTakesTheScreenWidth() {
        UnityGameActivity activity = gameWithFloat();
        MiFloatManager manager = MiFloatManager.getInstance();
        FloatConfigChangeHandler sizes = new FloatConfigChangeHandler(manager, activity);
        manager.destroy();
        ShadowLooper.idleMainLooper();
        manager.screenConfig.width = 0;
        sizes.onWindowSizeChanged(activity.getResources().getConfiguration().screenWidthDp);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, manager.screenConfig.width);
    }
}
