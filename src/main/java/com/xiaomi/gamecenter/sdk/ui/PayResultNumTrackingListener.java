/*
 * Records a numbered tracking event for the final payment result, then forwards the result to
 * PayListActivity. On success it logs event 3080 and passes the order id to notifyPaySuccess. On
 * error it logs 3082 for code 185, or 3081 for any other code. It then passes the original code
 * and message to notifyPayFailure.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecoder2;

public class PayResultNumTrackingListener implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultNumTrackingListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event is tracked before the activity is notified, so it is recorded even if the
        // notification then throws.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(StringDecoder.decode(new byte[0], 228)).build());
        PayListActivity.notifyPaySuccess(this.activity, orderId);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code 185 is the only error singled out. For example, errorCode 185 records 3082, while
        // 500 or -1 records 3081. The failure is forwarded either way.
        if (errorCode == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(StringDecoder.decode(new byte[0], 11)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(StringDecoder2.decode(new byte[0], 16)).build());
        }
        PayListActivity.notifyPayFailure(this.activity, errorCode, errorMsg);
    }
}
