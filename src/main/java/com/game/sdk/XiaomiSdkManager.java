package com.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.platform.pay.model.BannerAdView;
import sdk.game.core.core.config.ConfigStore;

/**
 * The app's bridge into the game-centre SDK: sign-in, account data, purchases, order reports and the exit
 * dialog. A purchase's result goes back through {@link #scheduler} to the caller's callback on the main thread.
 */
public class XiaomiSdkManager {

    public interface ResultCallback {
        void onError(int code, String message);

        void onSuccess(String result);
    }

    private static final XiaomiSdkManager INSTANCE = new XiaomiSdkManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String accountId = "";
    private ResultCallback payCallback;

    public static XiaomiSdkManager getInstance() {
        return INSTANCE;
    }

    // The SDK is set up once per application, from the activity that first needs it
    private void init(Activity activity) {
        if (MiCommplatform.sApplication == activity.getApplication()) {
            return;
        }
        MiAppInfo info = new MiAppInfo();
        info.setAppId(ConfigStore.getInstance().get("mi_app_id"));
        info.setAppKey(ConfigStore.getInstance().get("mi_app_key"));
        MiCommplatform.Init(activity, info);
    }

    public void login(Activity activity, final ResultCallback callback) {
        init(activity);
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                if (code == 0 && account != null) {
                    accountId = account.getUid();
                    callback.onSuccess(account.getUid());
                } else {
                    callback.onError(code, "");
                }
            }
        }, null);
    }

    /** The signed-in account as JSON, or null before sign-in. */
    public String getUserInfo() {
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        if (account == null) {
            return null;
        }
        try {
            return new JSONObject().put("uid", account.getUid()).put("nickname", account.getNikename())
                    .put("session", account.getSessionId()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public UserLevelAndVipInfo getAccountLevel() {
        return MiCommplatform.getInstance().getUserLevelAndVipInfo();
    }

    public void closeAccount() {
        MiCommplatform.getInstance().miLogout();
        accountId = "";
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /** The signed-in account's id, "" while nobody is signed in. */
    public String getAccountId() {
        return accountId;
    }

    /** Buys through the game-centre SDK: amount in fen; the result comes back to the callback on the main thread. */
    public void pay(Activity activity, String orderId, int amount, ResultCallback callback) {
        init(activity);
        payCallback = callback;
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(orderId);
        buyInfo.setAmount(amount);
        buyInfo.setCpUserInfo(accountId);
        launchPay(activity, new BannerAdView(orderId), buyInfo, true);
    }

    public void exit(Activity activity, OnExitListner listener) {
        init(activity);
        MiCommplatform.getInstance().miAppExit(activity, listener);
    }

    private void launchPay(Activity activity, BannerAdView result, MiBuyInfo buyInfo, boolean retryLogin) {
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new PayProcessCallback(this, result, retryLogin, activity, buyInfo));
    }

    private void reportOrder(String orderId, String state, boolean paid) {
        MiCommplatform.getInstance().miReportOrder(new MiReportOrder(orderId, state, paid));
    }

    public void scheduler(final BannerAdView result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.getStatus() == 0) {
                    payCallback.onSuccess(result.getOrderId());
                } else {
                    payCallback.onError(result.getStatus(), result.getMessage());
                }
            }
        });
    }

    public static void launchPay(XiaomiSdkManager manager, Activity activity, BannerAdView result, MiBuyInfo buyInfo, boolean retryLogin) {
        manager.launchPay(activity, result, buyInfo, retryLogin);
    }

    public static void loginWithCallback(XiaomiSdkManager manager, Activity activity, ResultCallback callback) {
        manager.login(activity, callback);
    }

    public static void reportOrderStatic(XiaomiSdkManager manager, String orderId, String state, boolean paid) {
        manager.reportOrder(orderId, state, paid);
    }
}
