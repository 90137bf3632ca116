/*
 * Performs the SDK's init request and applies the server's reply. It builds a MiAppEntry from the
 * app info, sends ReqSdkInit, wraps the JSON in SdkInitResult and branches on the result code.
 * Code 200 applies the init result and float config, may request a fault notice, and records and
 * shows a crash notice; code 1549 posts InitFailToastTask to the main handler; any other code does
 * nothing further. Exceptions from the request or parsing are logged and not rethrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfig;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import org.json.JSONObject;

import stringprotect.runtime.core.decode.impl.StringDecoder;
import stringprotect.runtime.core.decode.impl.StringDecoder2;

public class InitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public final MiAppInfo appInfo;
    public final MiCommplatform commPlatform;

    public InitTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo, Context context) {
        commPlatform = miCommplatform;
        appInfo = miAppInfo;
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry entry = new MiAppEntry(appInfo);
            // The reply JSON is used twice: through SdkInitResult for the code and crash notice,
            // and raw for handleInitResult and the float config entry.
            JSONObject json = new ReqSdkInit(context, entry).request();
            SdkInitResult result = new SdkInitResult(json);

            Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 188) + json.toString());
            if (result.getCode() == 200) {
                AsyncInitUtils.handleInitResult(json, appInfo);
                FloatConfig.getInstance().setConfig(json.optString(StringDecoder2.decode(new byte[]{}, 168)));
                if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                    MiCommplatform.requestFaultNotice(commPlatform);
                }
                SdkInitResult.CrashNotice notice = result.getCrashNotice();
                // A crash notice with status 1 blocks the game's foreground activity.
                if (notice != null && notice.getStatus() == 1) {
                    Logger.i(StringDecoder.decode(new byte[]{}, 9));
                    // Storing the notice lets ActivityLifecycleListener show it on any activity
                    // resumed later, even if none is in the foreground now.
                    MiCommplatform.crashNotice = notice;
                    OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder().num(4160).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                    Logger.i(StringDecoder.decode(new byte[]{}, 208) + MiCommplatform.foregroundActivity);
                    // foregroundActivity is null until the first resume, and get() returns null
                    // once the activity has been collected, so both are checked before showing the
                    // notice.
                    if (MiCommplatform.foregroundActivity != null && MiCommplatform.foregroundActivity.get() != null) {
                        MiCommplatform.showCrashNotice(MiCommplatform.foregroundActivity.get(), ForceInterceptActivity.class, notice);
                    }
                }
                Logger.e(StringDecoder2.decode(new byte[]{}, 249));
                return;
            }
            if (result.getCode() == 1549) {
                // With no MainHandler the failure toast is skipped and the 1549 code is not
                // reported anywhere else.
                if (MiCommplatform.MainHandler != null) {
                    MiCommplatform.MainHandler.post(new InitFailToastTask(this));
                }
            }
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 223) + Logger.getStackTraceString(e));
        }

    }
}
