/*
 * Feeds the result of real-name verification back into the pay list flow. On success the payment
 * resumes through PayListActivity.continuePay. On failure a -1001 payment failure is reported for
 * the same activity. Unlike PayListFinishCallback, it never finishes the activity itself.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.text.codec.impl.StringDecoder;

public class PayListRealNameCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListRealNameCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.continuePay(this.activity);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This uses the same -1001 code as PayListFinishCallback, so only the message tells the
        // two failures apart.
        PayListActivity.notifyPayFailure(this.activity, -1001, StringDecoder.decode(new byte[0], 74));
    }

    @Override
    public void closeProgress() {
    }
}
