package com.xiaomi.gamecenter.sdk;

/** Stand-in for the SDK's payment helper: ends the SDK's busy state after a purchase and hands a pay result on. */
public final class SDKPaymentUtil {

    private SDKPaymentUtil() {
    }

    public static void resetPayState() {
        MiCommplatform.getInstance().setTouch(false);
    }

    public static void notifyPayResult(int code, OnPayProcessListener listener) {
        resetPayState();
        listener.finishPayProcess(code);
    }
}
