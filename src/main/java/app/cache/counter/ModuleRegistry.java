/*
 * Keeps a map of UsageTimer modules and passes resume, save and hide calls to every entry. It also
 * forwards analytics initialisation and events to AnalyticsHub, using the application from the
 * platform ActivityProvider. Callers drive the timing: resumeAll starts each timer's interval and
 * saveAll folds the elapsed seconds into stored totals, so a saveAll before any resumeAll records
 * nothing. Access goes through instance, which looks up the shared BaseSingleton entry.
 */
package app.cache.counter;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import com.zenlebex.analytics.AnalyticsHub;

import app.ad.sdk.sdk.bridge.AdBridge;
import app.framework.util.core.singleton.BaseSingleton;
import app.platform.common.context.activity.ActivityProvider;
import app.sdk.core.common.utils.PrefsStore;
import sdk.game.core.common.util.Logger2;
import app.lib.core.text.codec.StringDecoder;

public class ModuleRegistry extends BaseSingleton {
    // 模块注册表
    public final HashMap<Integer, UsageTimer> modules = new HashMap<>();

    public ModuleRegistry() {
        // Only key 0 is registered, so every loop below touches a single timer.
        modules.put(0, new UsageTimer());
        new HashMap<>();
        new HashMap<>();
    }

    public static ModuleRegistry instance(){
        return (ModuleRegistry) getInstance(ModuleRegistry.class);
    }

    public void init(){
        AnalyticsHub.getInstance().init(ActivityProvider.getInstance().getApplication());
    }

    public void event(String id,HashMap<String,String> map){
        AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getApplication(), id, map);
    }

    /**
     * 恢复所有模块
     */
    public void resumeAll() {
        if(modules.size()<=0)return;
        for (UsageTimer module : modules.values()) {
            module.markResume();
        }
    }

    /**
     * 暂停所有模块
     */
    public void pauseAll() {
        if(modules.size()<=0)return;
        for (UsageTimer module : modules.values()) {
            module.pause();
        }
    }

    /**
     * 保存所有模块数据
     */
    public void saveAll() {
        if(modules.size()<=0)return;
        for (UsageTimer module : modules.values()) {
            module.save();
        }
    }

    public void saveVersion(int version) {
        PrefsStore.putInt(StringDecoder.decodeString(new byte[]{}, 23),version);
    }


    public void onActivityChanged(Activity newActivity){
        if(newActivity==null)return;
        // Hides timers only when the new activity's local class name equals the target name from
        // AdBridge; TextUtils.equals treats two nulls as equal.
        if(!TextUtils.equals(newActivity.getLocalClassName(), AdBridge.getInstance().getTargetActivityName()))return;
        if(modules.size()<=0)return;
        Logger2.debugAlt(StringDecoder.decodeString(new byte[]{}, 106), StringDecoder.decodeString(new byte[]{}, 66));
        for (UsageTimer module : modules.values()) {
            module.hide();
        }
    }
}
