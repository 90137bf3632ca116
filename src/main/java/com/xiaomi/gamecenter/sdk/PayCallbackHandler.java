/*
 * Receives the outcome of a payment and passes a single result code to the game's
 * OnPayProcessListener through SDKPaymentUtil.notifyPayResult. Both callbacks first mark
 * VerifyStatusCache unverified. The error path shows the raw message as a toast, resets the
 * payment state and maps the error code. The success path records statistics keyed on the account
 * type found for orderInfo, runs SDKAccountUtil.handlePaySuccess and then reports 0. The payment
 * state is reset only on the error path.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

import stringguard.runtime.runtime.decode.decode.StringDecoder;
import stringguard.runtime.runtime.decode.decode.StringDecoder2;

public class PayCallbackHandler implements com.xiaomi.gamecenter.sdk.pay.PayResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    public final String orderInfo;
    public final OnPayProcessListener listener;

    public PayCallbackHandler(String orderInfo, Activity activity,
                              OnPayProcessListener listener) {
        this.orderInfo = orderInfo;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPayError(int paramInt, String paramString) {
        // When the PatchProxy result reports isSupported, the error is consumed here and the
        // listener is not notified.
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt), paramString}, this, changeQuickRedirect, false, 315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        VerifyStatusCache.markUnverified(StringDecoder.decode(new byte[]{}, 241));
        Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{}, 168) + paramInt + StringDecoder.decode(new byte[]{}, 1) + paramString);
        // The message from the payment layer is shown to the user unchanged; a duration of 0 is
        // the short toast length.
        Toast.makeText(this.activity, paramString, 0).show();
        // The state is reset before the listener hears the result, so the listener always runs
        // with the reset state in place.
        SDKPaymentUtil.resetPayState();
        // Error codes 713 and 606 map to -18005, every other error to -18003
        if (paramInt == 713) {
            SDKPaymentUtil.notifyPayResult(-18005, this.listener);
            return;
        }
        if (paramInt == 606) {
            SDKPaymentUtil.notifyPayResult(-18005, this.listener);
            return;
        }
        SDKPaymentUtil.notifyPayResult(-18003, this.listener);
    }

    @Override
    public void onPaySuccess(String paramString) {
        if (PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        VerifyStatusCache.markUnverified(StringDecoder.decode(new byte[]{}, 146));
        Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{}, 91) + paramString);
        // When an account type is found for the order, its ordinal goes out as the step: a type at
        // ordinal 2 sends "2". When none is found, the same event number 153 is sent under a
        // different event type and with no step.
        AccountType localAccountType = PackgeInfoHelper.getInstance().getAccountType(this.orderInfo);
        if (localAccountType != null) {
            String str = String.valueOf(localAccountType.ordinal());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder.decode(new byte[]{}, 190)).step(str).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 72)).build());
        }
        // Success handling and the 3090 event both come before the listener gets 0, so the
        // listener is the last step.
        SDKAccountUtil.handlePaySuccess(this.activity);
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3090).eventType(StringDecoder2.decode(new byte[]{}, 220)).build());
        SDKPaymentUtil.notifyPayResult(0, this.listener);
    }

}
