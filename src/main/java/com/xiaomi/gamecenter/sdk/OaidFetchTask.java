/*
 * Fills the shared static SdkInfo.oaid. It tries IdentifierManager first, and only when that
 * reports support, then falls back to OaidUtil, logging each attempt. Run ends with either a
 * non-empty id or the empty string, so readers of SdkInfo.oaid after it finishes never see null.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.runtime.decode.decode.StringDecoder;
import stringguard.runtime.runtime.decode.decode.StringDecoder2;

public class OaidFetchTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // If support is reported false, SdkInfo.oaid keeps whatever value it held before, and
            // that old value alone decides whether the fallback runs.
            if (IdentifierManager.isSupported()) {
                SdkInfo.oaid = IdentifierManager.getOAID(this.context);
            }
            Logger.e(StringDecoder2.decode(new byte[]{}, 77), StringDecoder2.decode(new byte[]{}, 41) + SdkInfo.oaid);
            if (!TextUtils.isEmpty(SdkInfo.oaid)) {
                return;
            }
            // Fall back to OaidUtil when IdentifierManager gave nothing
            SdkInfo.oaid = OaidUtil.getInstance().getOaid(this.context);
            Logger.e(StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 234) + SdkInfo.oaid);
            if (!TextUtils.isEmpty(SdkInfo.oaid)) {
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so a null from OaidUtil is turned into
            // "" here.
            SdkInfo.oaid = "";
        } catch (Throwable t) {
            // Catching Throwable also covers Errors such as a missing class, so no failure leaves
            // run and the id falls back to "".
            SdkInfo.oaid = "";
        }
    }

}
