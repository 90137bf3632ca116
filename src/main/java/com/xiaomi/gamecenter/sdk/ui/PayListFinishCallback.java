/*
 * Ends the pay list screen once real-name verification reports back, whatever the result. Success
 * and failure both close the activity with no transition animation. Both then report a payment
 * failure with code -1001, and only the message differs between them. closeProgress is left empty.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecoder2;

public class PayListFinishCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListFinishCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The activity is finished before the failure is reported, and
        // overridePendingTransition(0, 0) right after finish() removes the exit animation.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        // A successful verification still reaches the pay flow as a failure with code -1001.
        PayListActivity.notifyPayFailure(this.activity, -1001, StringDecoder.decode(new byte[0], 120));
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        PayListActivity.notifyPayFailure(this.activity, -1001, StringDecoder2.decode(new byte[0], 193));
    }

    @Override
    public void closeProgress() {
    }
}
