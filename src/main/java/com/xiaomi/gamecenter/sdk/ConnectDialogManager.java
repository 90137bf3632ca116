/*
 * Reacts to the outcome of binding the game center service. On a successful connection it pushes
 * the app's anti setting and heartbeat-report setting into the remote service; on a timeout or a
 * failed connection it builds a dialog on the current top activity. A single shared instance is
 * used, so setContext must run before applyAntiSettings, which reads the stored application
 * context for the package name and the version lookup. The timeout dialog is cached and reused
 * while the same top activity owns it, whereas each connect-failure call builds a new dialog.
 * Button taps go to separate listener classes that receive this manager and the dialog or
 * activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringcrypt.core.internal.decode.impl.StringDecoder;
import stringcrypt.core.internal.decode.impl.StringDecoder2;

/**
 * 链接弹框处理,连接成功后处理anti设置。
 */
public class ConnectDialogManager implements SDKConnection.Callback {
    /**
     * Hot-patch hook checked at the top of every method here: when PatchProxy reports the call as
     * supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final ConnectDialogManager INSTANCE = new ConnectDialogManager();
    /**
     * Cached timeout dialog, reused by showTimeoutDialog only while its owner activity is still
     * the top activity, and closed by dismissTimeoutDialog.
     */
    private AlertDialog dialog;
    /**
     * Application context stored by setContext; it stays null until then, and applyAntiSettings
     * dereferences it without a check.
     */
    private Context context;

    private ConnectDialogManager() {
    }

    public static ConnectDialogManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds no activity; a null argument throws here.
        this.context = context.getApplicationContext();
    }

    @Override
    public void connected(IGameCenterSDK sdk) {
        if (PatchProxy.proxy(new Object[]{sdk}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        applyAntiSettings(sdk);
    }

    /**
     * 应用Anti设置。
     */
    public void applyAntiSettings(IGameCenterSDK sdk) {
        if (PatchProxy.proxy(new Object[]{sdk}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null service is ignored, so no setting is pushed and no local flag changes.
        if (sdk == null) {
            return;
        }
        try {
            Logger.e(StringDecoder2.decode(new byte[]{}, 240) + MiAntiConstants.antiEnabled);

            // The shared version code is normally filled by ConnectTask; it is looked up here only
            // when it is still zero or negative.
            if (MiAppInfo.sServiceVerCode <= 0) {
                MiAppInfo.sServiceVerCode = SdkInfo.getSdkVersionCode(context);
            }
            String packageName = context.getPackageName();

            // Newer services always receive the flag, inverted: antiEnabled false sends
            // disableAnti(packageName, true), and antiEnabled true sends false. The heartbeat flag
            // is sent only from 7000500 upward, so for example 6010101 gets the anti call alone.
            if (MiAppInfo.sServiceVerCode > 6010100) {
                //兼容6.10.100以上sdk的设置
                sdk.disableAnti(packageName, !MiAntiConstants.antiEnabled);
                if (MiAppInfo.sServiceVerCode >= 7000500) {
                    if (!MiAntiConstants.antiEnabled) {
                        // The local heartbeat reporter is switched off as well when anti is
                        // disabled, in addition to telling the service.
                        HeartBeatTimeReporter.reportEnabled = false;
                    }
                    sdk.disableHeartBeatReport(packageName, !MiAntiConstants.antiEnabled);
                }
            } else {
                //兼容6.10.100以下sdk的设置
                if (MiAntiConstants.antiEnabled) {
                    sdk.disableAnti(packageName, false);
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        sdk.disableHeartBeatReport(packageName, false);
                    }
                } else {
                    HeartBeatTimeReporter.reportEnabled = false;
                }
            }

        } catch (RemoteException e) {
            // A RemoteException from any binder call is logged, and the calls after it in this
            // method are skipped.
            Logger.e(StringDecoder.decode(new byte[]{}, 145));
        }
    }


    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissTimeoutDialog();
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showConnectFailedDialog();
    }

    /**
     * 超时提示
     */
    private void showTimeoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touch is switched off before any check, so it happens even when no top activity exists
        // and the method returns early.
        MiCommplatform.getInstance().setTouch(false);
        // the cached dialog belongs to the activity that built it; another top activity gets its own
        if (this.dialog == null || this.dialog.getOwnerActivity() != MiAntiSDK.getTopActivity()) {
            Logger.e(StringDecoder.decode(new byte[]{}, 234));

            // Without a top activity no dialog can be attached, and the cached dialog is left as
            // it was.
            if (MiAntiSDK.getTopActivity() == null) {
                return;
            }
            final Activity activity = MiAntiSDK.getTopActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View buttonView = LayoutInflater
                    .from(activity)
                    .inflate(
                            ResourceUtils.getLayoutId(
                                    activity,
                                    StringDecoder2.decode(new byte[]{}, 37)
                            ),
                            null);
            Button cleanServerCocosViewButton = buttonView.findViewById(ResourceUtils.getViewId(activity, StringDecoder.decode(new byte[]{}, 89)));
            Button continueCocosViewButton = buttonView.findViewById(ResourceUtils.getViewId(activity, StringDecoder.decode(new byte[]{}, 105)));
            Button openSupportHtmlButton = buttonView.findViewById(ResourceUtils.getViewId(activity, StringDecoder2.decode(new byte[]{}, 73)));

            // The content is set on the window after show(), so the inflated layout takes the
            // place of what the builder created.
            dialog = builder.create();
            // Recording the owner lets the next call compare it against the current top activity
            // and rebuild when the top activity has changed.
            dialog.setOwnerActivity(activity);
            dialog.show();
            dialog.getWindow().setContentView(buttonView);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The dialog cannot be cancelled by back or outside touches, so it closes only through
            // its buttons or dismissTimeoutDialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            cleanServerCocosViewButton.setOnClickListener(new CleanServerClickListener(this, dialog));
            continueCocosViewButton.setOnClickListener(new ContinueClickListener(this, dialog));
            openSupportHtmlButton.setOnClickListener(new OpenLinkClickListener(this, activity));
        } else {
            // Same owner: the existing dialog is shown again if hidden instead of being rebuilt.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismissTimeoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no timeout dialog has been built or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 连接失败提示
     */
    public void showConnectFailedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no top activity nothing is shown and the failure passes silently.
        if (MiAntiSDK.getTopActivity() == null) {
            return;
        }
        final Activity activity = MiAntiSDK.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View buttonView = LayoutInflater
                .from(activity)
                .inflate(
                        ResourceUtils.getLayoutId(
                                activity,
                                StringDecoder.decode(new byte[]{}, 183)
                        ),
                        null);
        Button retryConnectViewButton = buttonView.findViewById(ResourceUtils.getViewId(activity, StringDecoder2.decode(new byte[]{}, 45)));
        Button openSupportHtmlButton = buttonView.findViewById(ResourceUtils.getViewId(activity, StringDecoder.decode(new byte[]{}, 73)));

        // Kept in a local and not in the field, so dismissTimeoutDialog cannot close it, and
        // repeated failures each add another dialog.
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(buttonView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The retry listener receives both the activity and this dialog; the support listener only
        // needs the activity to start the link.
        retryConnectViewButton.setOnClickListener(new RetryConnectClickListener(this, activity, dialog));
        openSupportHtmlButton.setOnClickListener(new OpenSupportClickListener(this, activity));

    }
}
