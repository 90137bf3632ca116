/*
 * Routes the buttons of a pay-limit notice dialog back into PayListActivity through the callback's
 * activity. Confirming reports a payment failure with code 3106. Rechecking runs again only when
 * expectedValue matches a fixed decoded string, and does nothing otherwise.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import stringguard.runtime.text.codec.impl.StringDecoder;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.NoticeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity.PayLimitCallback listener;
    public final String expectedValue;

    public PayLimitNoticeListener(PayListActivity.PayLimitCallback listener, String expectedValue) {
        this.listener = listener;
        this.expectedValue = expectedValue;
    }

    @Override
    public void onConfirm() {
        // When PatchProxy reports the call as supported, its redirect has handled it and this body
        // is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.notifyPayFailure(this.listener.activity, 3106, StringDecoder.decode(new byte[0], 142));
    }

    @Override
    public void onRecheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fixed string is the receiver of equals, so a null expectedValue skips the recheck
        // instead of throwing.
        if (StringDecoder.decode(new byte[0], 213).equals(this.expectedValue)) PayListActivity.recheck(this.listener.activity);
    }

}
