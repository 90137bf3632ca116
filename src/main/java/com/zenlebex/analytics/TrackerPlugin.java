/*
 * Defines the contract an analytics back end fills in: application and activity lifecycle
 * callbacks, custom events, level progress, item purchase and use, payments, rewards and player
 * sign-in. Most methods are abstract, so a concrete subclass must supply them. The remaining hooks
 * (custom and common parameters, account id, page start and end, first-launch events) have empty
 * bodies and do nothing unless a subclass overrides them.
 */
package com.zenlebex.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * 分析 SDK 统一门面（抽象基类）。
 * <p>
 * 约定生命周期、事件埋点、关卡、购买、奖励、支付、账号登录等上报入口。
 * </p>
 */
public abstract class TrackerPlugin {
    /**
     * Context初始化
     */
    public abstract void applicationAttachBaseContext(Application application);

    /**
     * 应用onCreate触发后进入
     */
    public abstract void applicationOnCreate(Application application);

    /**
     * 全局生命周期Activity的onCreate
     */
    public abstract void onCreate(Activity activity);

    /**
     * 设置OpenGL上下文
     */
    public abstract void setOpenGLContext(GL10 gl);

    /**
     * 全局生命周期Activity的onResume
     */
    public abstract void onResume(Activity activity);

    /**
     * 全局生命周期Activity的onActivityResult
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 全局生命周期Activity的onPause
     */
    public abstract void onPause(Activity activity);

    /**
     * 全局生命周期Activity的onDestroy
     */
    public abstract void onDestroy(Activity activity);

    /**
     * Empty default: calls on a subclass that does not override it are silently ignored.
     */
    public void trackCustomParameter(String parameter) {
    }

    public void setAccountId(String accountId) {
    }

    /**
     * Abstract, unlike setAccountId, so every concrete subclass must handle sign-off, while
     * sign-in comes as a user id or a provider plus id.
     */
    public abstract void profileSignOff();

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    /**
     * Reports success as a boolean; what false means is left to the subclass.
     */
    public abstract boolean init(Context context);

    /**
     * Three event overloads follow: bare id, id with a single label, and id with a key-value map.
     * A concrete subclass implements all of them.
     */
    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> hashMap);

    public void trackCommonParameter(Map<String, Object> map) {
    }

    /**
     * Like the map form of event, but also carries an int value alongside the parameters.
     */
    public abstract void eventValue(Context context, String eventName, HashMap<String, String> map, int value);

    /**
     * 关卡开始
     */
    public abstract void startLevel(String level);

    /**
     * 关卡失败
     */
    public abstract void failLevel(String level, String detail);

    /**
     * 关卡完成
     */
    public abstract void finishLevel(String level, String detail);

    /**
     * 商品购买
     */
    public abstract void buy(String name, int amount, double priceCoin);

    /**
     * 商品使用
     */
    public abstract void use(String item, int number, double price);

    /**
     * 设置玩家等级
     */
    public abstract void setPlayerLevel(int level);

    /**
     * 支付
     */
    public abstract void pay(double cash, double coin, int virtual);

    /**
     * 奖励
     */
    public abstract void bonus(double coin, int coinSource);

    /**
     * 奖励
     */
    public abstract void bonus(String name, int amount, double price, int from);

    /**
     * 支付
     */
    public abstract void pay(double cash, String item, int number, double price, int source);

    /**
     * 玩家账号登录
     */
    public abstract void profileSignIn(String userId);

    /**
     * 玩家账号登录
     */
    public abstract void profileSignIn(String provider, String userId);

    /**
     * 开启Log模式
     */
    public abstract void setDebugMode(boolean isDebug);

    /**
     * Receives a list of event names; the default body ignores them.
     */
    public void setFirstLaunchEvent(Context context, List<String> eventNameList) {
    }
}
