package com.ixlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.platform.common.context.activity.ActivityProvider;
import sdk.core.core.common.common.StringDecoder;
import sdk.core.core.common.common.StringDecoder2;
import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndTheLifecycleReachesTheBridge() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertSame(RuntimeEnvironment.getApplication(), ActivityProvider.getInstance().getApplication());

        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = controller.get();
        FeedAdLoader bridge = FeedAdLoader.getInstance();
        assertSame(activity, bridge.getActivity());
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(activity, ActivityProvider.getInstance().getActivity());

        // keys go at once on pause and come back 600 ms after resume
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getKeyEnable());
        controller.resume();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(activity.getKeyEnable());
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.getKeyEnable());
        controller.pause();

        controller.stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.getLifecycle().getCurrentState());
        assertNull(bridge.getActivity());
    }

    @Test
    public void debugCornerIsAddedOnceAndFiveTapsOpenTheConfiguredPanel() {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        controller.pause().resume().pause().resume();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        View corner = content.getChildAt(1);

        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).edit()
                .putString(StringDecoder2.decodeString(new byte[]{}, 80), "sdk.game.bridge.support.DebugPanel")
                .putString(StringDecoder2.decodeString(new byte[]{}, 6), "show")
                .commit();
        for (int i = 0; i < 4; i++) {
            corner.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        corner.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void showYXDebugDialogListsTheConfig() {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = controller.get();
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).edit()
                .putString("orientation", "0").commit();
        activity.showYXDebugDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("orientation = 0"));
        controller.pause().stop().destroy();
    }

    @Test
    public void deeplinkExtrasBecomeTheLaunchOption() throws Exception {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        Intent intent = new Intent(controller.get(), UnityGameActivity.class).putExtra("from", "push").putExtra("day", 3);
        controller.newIntent(intent);
        JSONObject option = new JSONObject(controller.get().getLaunchOption());
        assertEquals("push", option.getString("from"));
        assertEquals("3", option.getString("day"));
        controller.pause().stop().destroy();
    }
}
