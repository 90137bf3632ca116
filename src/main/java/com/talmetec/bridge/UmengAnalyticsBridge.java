/*
 * Forwards the TrackerPlugin analytics callbacks to the Umeng MobclickAgent and UMGameAgent APIs.
 * applicationOnCreate pre-initialises Umeng with an app key read from AppConfig and the DeviceInfo
 * channel, and init then starts UmengAnalytics once and sets inited. Only the onResume, onPause
 * and onDestroy lifecycle forwards check inited; event, profile, page and game calls go straight
 * to the SDK whatever the init state. Pay sources are remapped into Umeng's range by
 * convertPayType before being sent.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import sdk.common.util.text.codec.StringDecoder;
import sdk.common.util.text.codec.TextDecoder;
import com.zenlebex.analytics.TrackerPlugin;
import app.analytics.core.umeng.UmengAnalytics;
import sdk.core.base.support.tools.AppConfig;
import sdk.game.core.common.util.Logger2;

public class UmengAnalyticsBridge extends TrackerPlugin {

    private static final String TAG = null;

    /**
     * Gates the lifecycle forwards; set by init and never reset.
     */
    private boolean inited = false;

    /**
     * Returns a two-element array of device id and MAC; both entries stay null if context is null
     * or either lookup throws.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] resStrings = new String[2];
        try {
            if (context != null) {
                resStrings[0] = DeviceConfig.getDeviceIdForGeneral(context);
                resStrings[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return resStrings;
    }

    // ==================== 初始化 ====================

    @Override
    public boolean init(Context context) {
        // Repeated calls do not initialise twice, and the method returns true in every case.
        if (!inited) {
            UmengAnalytics.initialize(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void setDebugMode(boolean isDebug) {

    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void applicationOnCreate(Application application) {
        // 友盟预初始化:appkey 与渠道名称
        UMConfigure.preInit(application,
                AppConfig.readValue(application, StringDecoder.decodeString(new byte[]{}, 158)),
                DeviceInfo.getChannel());
    }

    @Override
    public void applicationAttachBaseContext(Application application) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Before init nothing is forwarded, so Umeng sees no session for activities resumed
        // earlier.
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    // ==================== 数据统计埋点API ====================

    @Override
    public void event(Context context, String eventId) {
        // Delegates to the map overload with a null map, so all three overloads end in one path.
        event(context, eventId, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        HashMap<String, String> map = new HashMap<>();
        // The label is stored with the event id itself as its key.
        map.put(eventId, label);
        event(context, eventId, map);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {
        HashMap params = UmengAnalytics.copyMap(map);
        Logger2.debug(TextDecoder.decodeString(new byte[]{}, 11), TextDecoder.decodeString(new byte[]{}, 234)
                + eventId + TextDecoder.decodeString(new byte[]{}, 232) + params);
        // For one decoded event id that carries a decoded key, a string value is read, an entry is
        // removed and the value is stored again as an Integer under another decoded key. The
        // removal happens before Integer.parseInt is evaluated, so if parsing throws, the entry is
        // already gone but nothing was added; the failure is printed and the event is still sent
        // below.
        if (TextUtils.equals(eventId, TextDecoder.decodeString(new byte[]{}, 4))
                && params.containsKey(TextDecoder.decodeString(new byte[]{}, 249))) {
            try {
                String value = (String) params.get(TextDecoder.decodeString(new byte[]{}, 233));
                params.remove(TextDecoder.decodeString(new byte[]{}, 167));
                params.put(StringDecoder.decodeString(new byte[]{}, 102), Integer.parseInt(value));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // An empty parameter map is sent as null rather than as an empty map.
        if (params.size() == 0) {
            MobclickAgent.onEventObject(context, eventId, null);
        } else {
            MobclickAgent.onEventObject(context, eventId, params);
        }
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        // Unlike event, the caller's map is passed through as given, without copying or rewriting.
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

    @Override
    public void profileSignIn(String puid) {
        MobclickAgent.onProfileSignIn(puid);
    }

    @Override
    public void profileSignIn(String provider, String puid) {
        MobclickAgent.onProfileSignIn(provider, puid);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onPageStart(String viewName) {
        MobclickAgent.onPageStart(viewName);
    }

    @Override
    public void onPageEnd(String viewName) {
        MobclickAgent.onPageEnd(viewName);
    }

    // ==================== 游戏统计API ====================

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String status) {
        // The status argument is dropped here and in failLevel; only the level name reaches Umeng.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String status) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void pay(double cash, double coin, int source) {
        UMGameAgent.pay(cash, coin, convertPayType(source));
    }

    @Override
    public void pay(double cash, String item, int number, double price, int source) {
        UMGameAgent.pay(cash, item, number, price, convertPayType(source));
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void bonus(double coin, int source) {
        // Bonus sources are passed unconverted, unlike the pay overloads.
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String item, int number, double price, int source) {
        UMGameAgent.bonus(item, number, price, source);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    /**
     * Sources 1 to 29 map to 21 to 49 (for example 5 becomes 25), sources 100 to 149 map to 50 to
     * 99 (120 becomes 70), and any other source maps to 1. Both shifted ranges stay between 1 and
     * 99, so the final range check only guards the default.
     */
    private static int convertPayType(int source) {
        int umengSource = 1;
        if (source >= 1 && source <= 29) {
            umengSource = source + 20;
        } else if (source >= 100 && source < 150) {
            umengSource = source + 50 - 100;
        }
        return (umengSource > 0 && umengSource < 100) ? umengSource : 1;
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> eventIds) {
        // Passes the list of event ids to Umeng, which treats them as first-launch events.
        MobclickAgent.setFirstLaunchEvent(context, eventIds);
    }

}
