/*
 * Runs one payment for a MiBuyInfo and reports a result through listener.finishPayProcess. On most
 * ROMs it first launches a component in the SDK package and waits 500 ms. It then checks the buy
 * info and the service connection and calls miUniPay on the SDK service. Invalid info, no
 * connection, the -18008 code and exceptions all reset the payment state and report -18003. The
 * finally block clears the platform touch flag on every exit.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import stringguard.runtime.runtime.decode.decode.StringDecoder;
import stringguard.runtime.runtime.decode.decode.StringDecoder2;

public class UniPayTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    public final MiBuyInfo miBuyInfo;
    public final OnPayProcessListener listener;

    public UniPayTask(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.miBuyInfo = miBuyInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OSUtils.ROM localROM = OSUtils.getRom();
        // On ROMs other than the two matched here, start the component first and give it time to come up
        if ((!StringDecoder2.decode(new byte[]{}, 245).equalsIgnoreCase(localROM.name())) && (!StringDecoder2.decode(new byte[]{}, 241).equalsIgnoreCase(localROM.name()))) {
            Intent localIntent = new Intent();
            ComponentName localComponentName = new ComponentName(SdkInfo.sdkPackageName, StringDecoder.decode(new byte[]{}, 202));
            try {
                localIntent.setComponent(localComponentName);
                localIntent.setAction(StringDecoder2.decode(new byte[]{}, 178));
                this.activity.startActivity(localIntent);
                // The sleep blocks the calling thread. If the launch fails or the sleep is
                // interrupted, the error is printed and the payment goes on anyway.
                Thread.sleep(500L);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        MiCommplatform localMiCommplatform = MiCommplatform.getInstance();
        try {
            // On this early return the finally block still runs, so touch is cleared twice, which
            // does no harm.
            if (!this.miBuyInfo.isValid()) {
                localMiCommplatform.setTouch(false);
                SDKPaymentUtil.resetPayState();
                this.listener.finishPayProcess(-18003);
                return;
            }
            // Any non-zero connection status counts as unavailable and ends the payment as -18003
            // without calling the service.
            if (SDKConnection.checkConnection() != 0) {
                localMiCommplatform.setTouch(false);
                SDKPaymentUtil.resetPayState();
                this.listener.finishPayProcess(-18003);
            } else {
                int i = SDKConnection.getService().miUniPay(this.miBuyInfo, localMiCommplatform.getVersion(), null);
                localMiCommplatform.setTouch(false);
                // -18008 is reported with a toast and finishes as a failed payment
                if (i == -18008) {
                    localMiCommplatform.sendToastMsg();
                    SDKPaymentUtil.resetPayState();
                    this.listener.finishPayProcess(-18003);
                    return;
                }
                // When checkUserChanged returns true, this task neither notifies the listener nor
                // sends the result log.
                if (!localMiCommplatform.checkUserChanged(this.activity, i)) {
                    // Only code 0 records the two success events and runs handlePaySuccess while
                    // leaving the payment state as is. Any other code resets the state and reaches
                    // the listener unchanged: a code of 5 is reported as 5.
                    if (i == 0) {
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder.decode(new byte[]{}, 14)).build());
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).eventType(StringDecoder.decode(new byte[]{}, 100)).build());
                        SDKAccountUtil.handlePaySuccess(this.activity);
                    } else {
                        SDKPaymentUtil.resetPayState();
                    }
                    this.listener.finishPayProcess(i);
                    localMiCommplatform.sendLogToSDKSerivce(StringDecoder.decode(new byte[]{}, 149) + i);
                }
            }
        } catch (Exception localException4) {
            // A listener that throws from finishPayProcess in the normal path also lands here and
            // is then called again with -18003. That second call has its own try, so nothing
            // escapes run.
            localMiCommplatform.sendLogToSDKSerivce(StringDecoder.decode(new byte[]{}, 60) + localException4.toString());
            localException4.printStackTrace();
            try {
                localMiCommplatform.setTouch(false);
                SDKPaymentUtil.resetPayState();
                this.listener.finishPayProcess(-18003);
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
        } finally {
            // This also runs after the early returns, so the touch flag is cleared on every path.
            localMiCommplatform.setTouch(false);
        }
    }

}
