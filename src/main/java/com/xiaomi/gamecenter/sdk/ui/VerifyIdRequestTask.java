/*
 * Asks the server whether the current user needs identity verification, and hands the answer to
 * MiAntiSDK on whichever thread runs this task. run() sends a MessageRequestNewVerifyId built from
 * the activity's verify info, uid, session and account type, plus the app id, and parses the reply
 * into a MessageVerifyId. It then builds a UserInfo from the same uid, account type and session.
 * MiAntiSDK is set up and started only when the reply asks for verification or carries error code
 * 407.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.text.codec.impl.StringDecoder;

public class VerifyIdRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdRequestTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String result = (new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getVerifyInfo(this.activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUid(this.activity), MiVerifyActivity.getSession(this.activity), MiVerifyActivity.getAccountType(this.activity))).request();
        // errorCode starts at -1 and is then overwritten: with the parsed code on a readable
        // reply, -2 when the JSON cannot be parsed, or -3 when the reply is null or empty. None of
        // these values is 407, so without needVerify each one ends in the default return.
        int errorCode = -1;
        boolean needVerify = false;
        MessageVerifyId messageVerifyId = null;
        // extra stays empty when the reply is missing or cannot be parsed, and it is set on the
        // UserInfo either way.
        String extra = "";
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                messageVerifyId = new MessageVerifyId(jsonObj);
                errorCode = messageVerifyId.getErrorCode();
                needVerify = messageVerifyId.isNeedVerify();
                extra = messageVerifyId.getExtra();
                Logger.e(StringDecoder.decode(new byte[0], 92), String.valueOf(errorCode));
            } catch (JSONException e) {
                e.printStackTrace();
                errorCode = -2;
            }
        }
        if (TextUtils.isEmpty(result)) errorCode = -3;
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUid(this.activity)), String.valueOf(MiVerifyActivity.getAccountType(this.activity)), MiVerifyActivity.getSession(this.activity));
        userInfo.setExtra(extra);
        // needVerify takes priority over the error code. A reply with needVerify true reports 2027
        // and starts MiAntiSDK whatever its code. A reply with code 200 and needVerify false
        // returns at the switch without starting it.
        if (needVerify) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setNeedVerify(true);
        } else {
            // only error code 407 still hands the user to the anti-addiction SDK
            switch(errorCode) {
                case 407:
                    userInfo.setNeedVerify(false);
                    break;
                default:
                    return;
            }
        }
        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.start(this.activity.getPackageName());
    }

}
