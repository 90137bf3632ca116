/*
 * Receives message-service events and applies them to the floating window UI. Messages update the
 * marquee, the red point on the float and the float menu, while pause and resume toggle a paused
 * flag and hide or restore the float. onNoticeShown hands a toast to MainHandler through
 * NoticeToastTask, which reads this listener's context. The only state kept here is the paused
 * flag; everything else lives in the shared manager singletons.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;

import stringprotect.runtime.core.decode.impl.StringDecoder;
import stringprotect.runtime.core.decode.impl.StringDecoder2;

public class FloatMessageListener implements MiMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commPlatform;
    /**
     * Set by onPause and cleared by onResume; while true, incoming messages skip the marquee but
     * still update the point and the menu.
     */
    private boolean paused;
    public final Context context;

    public FloatMessageListener(MiCommplatform miCommplatform, Context context) {
        commPlatform = miCommplatform;
        this.context = context;
        paused = false;
    }

    @Override
    public void onNoticeShown() {
        // A hotfix patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 101));
        // Posting to MainHandler runs the toast on that handler's thread rather than on the thread
        // delivering this callback.
        MiCommplatform.MainHandler.post(new NoticeToastTask(this));
    }

    @Override
    public void onMessage(MiMsgEntity miMsgEntity) {
        if (PatchProxy.proxy(new Object[]{miMsgEntity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 205) + miMsgEntity);
        // A null entity has already been logged above and is otherwise ignored.
        if (miMsgEntity == null)
            return;
        try {
            // The marquee is not shown while paused.
            if (miMsgEntity.getMarqueeMsg() != null && !paused) {
                // The previous marquee is cleared first so that only the latest message's text is
                // displayed.
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(miMsgEntity.getMarqueeMsg());
            }

            // The point follows each message, so a message without the float point flag hides a
            // point shown by an earlier one.
            if (miMsgEntity.isMifloatPoint()) {
                MiFloatManager.getInstance().showPoint();
            } else {
                MiFloatManager.getInstance().hidePoint();
            }
            FloatMenuManager.getInstance().update(miMsgEntity);
        } catch (Exception e) {
            // Failures in any of the UI updates are logged here and do not propagate back to the
            // message source.
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 252) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 250));

        try {
            // The flag is cleared before the float calls so that, even if resume or refresh
            // throws, later marquees are shown again.
            paused = false;
            MiFloatManager.getInstance().resume();
            FloatUtils.refresh(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 41));

        try {
            // The flag is set before hiding so that marquees are suppressed even if hiding or
            // pausing the float throws.
            paused = true;
            MiFloatManager.getInstance().hideFloat();
            MiFloatManager.getInstance().pause();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
