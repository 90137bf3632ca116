/*
 * Starts the MiMo ad mediation SDK through a lazily created singleton and reports the outcome to a
 * callback. When ready is already set, init calls the callback at once and returns. Otherwise it
 * builds a config: the debug flag comes from DeviceInfo, and the staging flag from the
 * application's package name. It then logs a user id taken from a tracking action and starts the
 * SDK. The anonymous listener reads and changes the label, ready flag and init counter through the
 * static accessors. While initCount is still zero, the listener handles each result; the first
 * success raises the count, and later results only log.
 */
package ad.banner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.device.info.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import ad.base.base.core.core.StringDecoder;
import ad.base.base.core.core.TextDecoder;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.common.util.MainThread;

public class AdSdkManager {
    /**
     * 初始化回调
     */
    public interface InitCallback {
        void onSuccess();
    }
    /**
     * 单例
     */
    public static AdSdkManager instance;
    /**
     * 获取实例
     */
    public static AdSdkManager getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }
    /**
     * 标签
     */
    public String label;
    /**
     * SDK是否初始化完成
     */
    public boolean ready;
    /**
     * 初始化次数
     */
    public int initCount;
    /**
     * 是否初始化完成
     */
    public boolean isReady() {
        return ready;
    }
    /**
     * 获取标签
     */
    public static String getLabel(AdSdkManager manager) {
        return manager.label;
    }
    /**
     * 初始化次数加一，返回原值
     */
    public static int incrementInitCount(AdSdkManager manager) {
        // With initCount at 0, this returns 0 and leaves the field at 1.
        return manager.initCount++;
    }
    /**
     * 设置是否初始化完成
     */
    public static boolean setReady(AdSdkManager manager, boolean ready) {
        manager.ready = ready;
        // Returns the value that was passed in, not a value read back from the field.
        return ready;
    }
    /**
     * 获取初始化次数
     */
    public static int getInitCount(AdSdkManager manager) {
        return manager.initCount;
    }
    /**
     * 构造函数
     */
    public AdSdkManager() {
        this.label = StringDecoder.decodeString(new byte[]{}, 0x45);
        this.ready = false;
    }
    /**
     * 初始化SDK
     */
    public void init(String appId, final InitCallback callback) {
        // When the manager is already initialized, the callback runs on the calling thread rather
        // than through MainThread, and the SDK is not started again.
        if (ready) {
            if (callback != null) {
                callback.onSuccess();
            }
            String labelText = label + TextDecoder.decodeString(new byte[]{}, 0x5F);
            Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 0xB3), labelText);
            return;
        }
        // Staging mode is chosen by comparing the running application's package name with a fixed
        // name.
        boolean isStaging = TextUtils.equals(ActivityProvider.getInstance().getApplication().getPackageName(), StringDecoder.decodeString(new byte[]{}, 0x0D));
        String appName = getAppLabel();
        // Debug mode is on only when DeviceInfo reports exactly 1; any other value leaves it off.
        boolean isDebug = DeviceInfo.getDebugFlag() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(isDebug).setStaging(isStaging).build();
        // The user id lookup only feeds a log line, and any exception it throws is ignored, so
        // initialization still goes ahead.
        try {
            String uid = new BaseAction.Builder(ActivityProvider.getInstance().getApplication())
                    .action(TextDecoder.decodeString(new byte[]{}, 0x6D))
                    .tagId("")
                    .triggerId("")
                    .build()
                    .mContent
                    .optString(StringDecoder.decodeString(new byte[]{}, 0x95));
            String uidText = label + TextDecoder.decodeString(new byte[]{}, 0x88) + uid;
            Logger2.debugAlt(TextDecoder.decodeString(new byte[]{}, 0xCB), uidText);
        } catch (Exception ignored) {
        }
        MiMoNewSdk.init(ActivityProvider.getInstance().getApplication(), appId, appName, config, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                String errorText = getLabel(AdSdkManager.this) + StringDecoder.decodeString(new byte[]{}, 0x37) + code;
                Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 0xF4), errorText);
                // Failures never raise initCount, so each failure before the first success sets
                // ready to false and still calls the callback's onSuccess on the main thread.
                if (getInitCount(AdSdkManager.this) == 0 ) {
                    setReady(AdSdkManager.this, false);
                    MainThread.run(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                String successText = getLabel(AdSdkManager.this) + StringDecoder.decodeString(new byte[]{}, 0x53);
                Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 0x4C), successText);
                // Only a success that arrives while the count is 0 acts: it raises initCount from
                // 0 to 1, so any later result just logs.
                if (getInitCount(AdSdkManager.this) == 0 ) {
                    incrementInitCount(AdSdkManager.this);
                    setReady(AdSdkManager.this, true);
                    // The callback is posted through MainThread instead of being called on the
                    // listener's own thread.
                    MainThread.run(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 应用标签
     */
    public String getAppLabel() {
        // Reads the running application's display label from PackageManager; if the package lookup
        // fails, the SDK receives an empty app name.
        try {
            Context context = ActivityProvider.getInstance().getApplication();
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
            return "";
        }
    }
}
