/*
 * Reacts to the host game's activity and exit callbacks by driving the SDK's shared singletons.
 * Resume attaches the float window and message UI to the new activity and records it as
 * MiCommplatform.foregroundActivity. Pause dismisses the connect timeout dialog, pauses the
 * service connection and hides the float. Exit detaches the anti-addiction SDK and tears down the
 * message, float and menu managers. Each callback first asks PatchProxy whether a hotfix patch
 * handles it and returns early if so, and resume also shows any pending crash notice stored in
 * MiCommplatform.crashNotice.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

import stringprotect.runtime.core.decode.impl.StringDecoder;

public class ActivityLifecycleListener implements com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commPlatform;

    public ActivityLifecycleListener(MiCommplatform miCommplatform) {
        commPlatform = miCommplatform;
    }

    @Override
    public void onExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiAntiSDK.setActivity(null);
        SDKMessageManager.getInstance().stop();

        MiFloatManager.getInstance().destroy();
        FloatMenuManager.getInstance().release();
    }

    /**
     * Plain event and tag-event callbacks are accepted but ignored by this listener.
     */
    @Override
    public void onEvent(String str) {

    }

    @Override
    public void onTagEvent(String str) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        ConnectDialogManager.getInstance().dismissTimeoutDialog();
        SDKConnection.getInstance().pause();

        MiFloatManager.getInstance().hideFloat();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.getInstance().attach(activity);

        MiMsgManager.getInstance().attach(activity);

        // A WeakReference keeps the static field from holding a finished activity alive; InitTask
        // reads it to show a crash notice that arrives after this resume.
        MiCommplatform.foregroundActivity = new WeakReference<>(activity);
        // A pending crash notice intercepts every activity except the excluded one.
        if (!activity.getLocalClassName().equals(StringDecoder.decode(new byte[]{}, 166)) && MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getStatus() == 1)
            MiCommplatform.showCrashNotice(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
    }
}
