/*
 * Runs one screen-based login round on the calling thread and reports how it ended. run() clears
 * the logged-in flag and packs the silent flag and a user-info path into a DataAction. It opens
 * the login screen through ActionTransferUtils, then blocks on a private lock until
 * LoginActionCallback wakes it. Next it reads the account and a count from the action's bundle and
 * records tracking numbers chosen by resultCode. With no account, codes -15, -16 and -17 restart
 * login instead of reaching the listener. Because run() waits, calling it on the UI thread would
 * hold that thread until the callback fires.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatAccountInfoManager;

import obfuscation.strings.strings.decoder.decoder.StringDecoder;
import obfuscation.strings.strings.decoder.decoder.StringDecoder2;

public class LoginResultTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean isSilent;
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public LoginResultTask(boolean isSilent, Activity activity, OnLoginProcessListener listener) {
        this.isSilent = isSilent;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as handled (isSupported), run returns at once, so no
        // login step and no listener callback happen; 265 is the id passed for this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the screen opens so the flag reads false while login is pending; it is
        // set true again below only when an account comes back.
        MiCommplatform.IS_LOGGED_IN = false;
            // The zero-length array serves only as the monitor shared with LoginActionCallback; a
            // fresh one per run means separate tasks never wake each other.
            final byte[] lock = new byte[0];
            // The action carries the inputs to the login screen and, after the wait, its outputs:
            // the data bundle and resultCode.
            final ActionTransfor.DataAction action = new ActionTransfor.DataAction();
            action.data.putBoolean(StringDecoder2.decode(new byte[]{}, 54), isSilent);
            action.data.putString(StringDecoder2.decode(new byte[]{}, 103), SDKAccountUtil.userInfoPath);
            Logger.e(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 144));
            // markPending here and clearPending after the wait bracket the time the login screen
            // is open.
            VerifyStatusCache.markPending(MiClassKey.LOGIN);

            // Blocks until the callback releases the lock; the screen starts under the lock so its answer cannot come first
            synchronized (lock) {
                ActionTransferUtils.transfer(activity, MiClassKey.LOGIN,
                        action, new LoginActionCallback(this, action, lock), true);
                try {
                    lock.wait();
                } catch (Exception e) {
                }
            }
            VerifyStatusCache.clearPending(MiClassKey.LOGIN);
            final MiAccountInfo accountInfo = (MiAccountInfo) action.data.getParcelable(StringDecoder2.decode(new byte[]{}, 24));
            // Bundle.getInt returns 0 when the key is absent, so keyShowNum is 0 if the screen
            // stored no count.
            int keyShowNum = action.data.getInt(StringDecoder2.decode(new byte[]{}, 53));
            OneTrackNumBean trackNumBean;
            // With no account, codes -15, -16 and -17 each restart login through miLogin with the
            // stored activity and listener, differing only in the third argument, and return
            // without calling this task's listener.
            if (accountInfo == null) {
                if (action.resultCode == -15) {
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, StringDecoder.decode(new byte[]{}, 185));
                    return;
                } else if (action.resultCode == -16) {
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, StringDecoder2.decode(new byte[]{}, 177));
                    return;
                } else if (action.resultCode == -17) {
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                    return;
                } else {
                    // Any other code with no account records 2047 and then falls through to the
                    // failure report below.
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(2047).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                }
            } else {
                // Only code 0 with an account stores it in the app info, resets level and VIP info
                // and notifies the float window; -12 records 10, and any other code records 2046.
                if (action.resultCode == 0) {
                    try {
                        Logger.e(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 14) + activity.getPackageName() + StringDecoder.decode(new byte[]{}, 52) + action.resultCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(20).step(String.valueOf(keyShowNum)).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(2045).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);

                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(2100).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);

                    MiCommplatform.getInstance().getMiAppInfo().setAccount(accountInfo);
                    FloatAccountInfoManager.getInstance().setUserLevelAndVipInfo(null);
                    MiCommplatform.IS_LOGGED_IN = true;
                    MiFloatManager.getInstance().onLoginSuccess();
                } else if (action.resultCode == -12) {
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(10).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                } else {
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(2046).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                }
            }
            // Every path that reaches the listener passes here; the restart branches clear touch
            // themselves before returning.
            MiCommplatform.getInstance().setTouch(false);

            String resultTag;
            String resultMsg;
            // The flag follows accountInfo alone, so an account that arrives with code -12 still
            // leaves IS_LOGGED_IN true.
            if (accountInfo == null) {
                MiCommplatform.IS_LOGGED_IN = false;
                resultTag = StringDecoder.decode(new byte[]{}, 192);
                resultMsg = StringDecoder.decode(new byte[]{}, 254);
            } else {
                MiCommplatform.IS_LOGGED_IN = true;
                resultTag = StringDecoder2.decode(new byte[]{}, 202);
                resultMsg = StringDecoder2.decode(new byte[]{}, 15);
            }
            Logger.e(resultTag, resultMsg);
            // The listener gets the raw resultCode together with the account, which is null on
            // failure.
            listener.finishLoginProcess(action.resultCode, accountInfo);
    }
}
