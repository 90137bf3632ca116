/*
 * Runnable posted by FloatMessageListener.onNoticeShown that shows a long toast whose text is
 * looked up as a string resource in the listener's context.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringprotect.runtime.core.decode.impl.StringDecoder2;

public class NoticeToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FloatMessageListener owner;

    public NoticeToastTask(FloatMessageListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Resource lookup and display share one try block, so a missing resource or a failing
            // toast is logged instead of thrown on the handler thread.
            UiUtils.showToast(owner.context,
                    ResourceUtils.getString(owner.context, StringDecoder2.decode(new byte[]{}, 145)),
                    Toast.LENGTH_LONG);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
