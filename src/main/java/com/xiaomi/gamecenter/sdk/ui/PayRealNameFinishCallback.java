/*
 * Completes a payment after real-name verification by handing the result straight to the game's
 * PayCallback, without using PayListActivity's notify helpers. Success and failure run the same
 * steps in the same order. First the activity's call id is dropped from CallModel. Then the stored
 * resultCode goes to payCallback with a message for that outcome, if a callback was given. Last,
 * the activity is finished with no animation.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.text.codec.impl.StringDecoder2;

public class PayRealNameFinishCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayCallback payCallback;
    public final PayListActivity activity;
    /**
     * This is set at construction and passed on unchanged for both outcomes, so the code the
     * PayCallback receives does not depend on whether verification succeeded.
     */
    public final int resultCode;

    public PayRealNameFinishCallback(PayListActivity activity, PayCallback payCallback, int resultCode) {
        this.activity = activity;
        this.payCallback = payCallback;
        this.resultCode = resultCode;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The call id is removed before the callback fires, so it is cleared even when payCallback
        // is null.
        CallModel.remove(PayListActivity.getCallId(this.activity));
        if (this.payCallback != null) {
            this.payCallback.onFinish(this.resultCode, StringDecoder2.decode(new byte[0], 245));
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CallModel.remove(PayListActivity.getCallId(this.activity));
        if (this.payCallback != null) {
            this.payCallback.onFinish(this.resultCode, StringDecoder2.decode(new byte[0], 34));
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void closeProgress() {
    }
}
