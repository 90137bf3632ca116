/*
 * Asks the server for reward information with the app id, this package's name and its version,
 * then reports exactly one outcome to RewardListener. A response code of 200 yields onSuccess with
 * the message, result and commercial-customer flag. Any other code yields onError with that code,
 * and any exception yields onError(-1). Each outcome is also tracked as a numbered event: 2051 for
 * success, 2052 for other codes and 2053 for exceptions.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

import stringguard.runtime.runtime.decode.decode.StringDecoder;
import stringguard.runtime.runtime.decode.decode.StringDecoder2;

public class RewardQueryTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;
    public final RewardListener listener;
    public final String packageName;
    public final PackageInfo packageInfo;

    public RewardQueryTask(MiCommplatform platform, String packageName,
                           PackageInfo packageInfo, RewardListener listener) {
        this.platform = platform;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        // When the PatchProxy result reports isSupported, no request is made and the listener gets
        // nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request and the packageInfo reads run before the try, so a failure there propagates
        // out of run and is not turned into onError(-1).
        String response = MessageFactory.requestReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), this.packageName, this.packageInfo.versionCode, this.packageInfo.versionName);
        try {
            JSONObject json = new JSONObject(response);
            // optInt returns 0 for a missing key, so a response without a code goes to the error
            // path as onError(0).
            int responseCode = json.optInt(StringDecoder.decode(new byte[]{}, 230));
            String responseMsg = json.optString(StringDecoder2.decode(new byte[]{}, 22));
            String result = json.optString(StringDecoder.decode(new byte[]{}, 232));
            // A missing flag counts as false, so the success stat then records "false" as its
            // step.
            boolean isCommercialCustomer = json.optBoolean(StringDecoder2.decode(new byte[]{}, 17), false);
            if (200 == responseCode) {
                OneTrackNumBean stat = new OneTrackNumBean.Builder().num(2051).step(String.valueOf(isCommercialCustomer)).build();
                DataCollectFactory.getInstance().trackNum(stat);
                this.listener.onSuccess(responseMsg, result, isCommercialCustomer);
            } else {
                OneTrackNumBean stat = new OneTrackNumBean.Builder().num(2052).step(String.valueOf(responseCode)).build();
                DataCollectFactory.getInstance().trackNum(stat);
                this.listener.onError(responseCode);
            }
        } catch (Exception e) {
            // getMessage may be null, so the step can be empty. An exception thrown by the
            // listener inside the try also lands here, so a listener that throws from onSuccess
            // then receives onError(-1).
            OneTrackNumBean stat = new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build();
            DataCollectFactory.getInstance().trackNum(stat);
            e.printStackTrace();
            this.listener.onError(-1);
        }
    }

}
