package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.SDKPaymentUtil;

/**
 * Stand-in for the game-centre SDK's pay-channel screen: it hands the outcome of a purchase to the
 * game's pay listener. The pay channels themselves are not here.
 */
public class PayListActivity extends Activity {

    private OnPayProcessListener listener;
    private String callId = "";

    public static class PayLimitCallback {
        public PayListActivity activity;
    }

    public static void notifyPaySuccess(PayListActivity activity, String orderId) {
        SDKPaymentUtil.notifyPayResult(0, activity.listener);
        activity.finish();
    }

    public static void notifyPayFailure(PayListActivity activity, int code, String message) {
        SDKPaymentUtil.notifyPayResult(-18003, activity.listener);
        activity.finish();
    }

    /** After real-name verification the purchase goes on; no pay channel is here, so it ends unpaid. */
    public static void continuePay(PayListActivity activity) {
        notifyPayFailure(activity, -18003, "");
    }

    public static void recheck(PayListActivity activity) {
        continuePay(activity);
    }

    public static String getCallId(PayListActivity activity) {
        return activity.callId;
    }
}
