/*
 * Builds and shows an order-payment dialog for a BannerAdView and reports user actions on it to
 * analytics. show() first checks isDone(), which isAvailable() sets through prepareAttribution()
 * and markFinished(). It then builds the dialog with createPayDialog() and lets showOrderPay() and
 * showWechatPay() wire its positive and negative buttons. Each of those two only wires its button
 * when AdOpenRecord holds a finished plugin under its code, 11 or 10. Every click handler reads
 * the shared temporary order info from SplashAdView and sends an AnalyticsHub event. Closing or
 * failing sets a status on the ad and passes it to dispatch().
 */
package com.q.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenlebex.analytics.AnalyticsHub;
import com.ott.AbstractActivityPlugin;
import com.device.info.DeviceInfo;
import com.stats.Analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import sdk.core.core.util.util.StringDecoder;
import sdk.core.core.util.util.StringDecoder2;
import app.platform.common.context.activity.ActivityProvider;
import app.pay.internal.support.util.BytesHelper;
import sdk.game.core.common.util.Logger2;
import app.pay.order.dialog.AdCardView;
import sdk.ad.widget.view.AdOpenRecord;
import app.pay.order.BannerAdView;
import app.pay.order.SplashAdView;

/**
 * Activity plugin whose readiness comes from the inherited done flag, so show() only builds a
 * dialog after isAvailable() has succeeded at least once.
 */
public class OrderPayDialog extends AbstractActivityPlugin {

    /**
     * Returns a fixed decoded string, decoded again on every call rather than cached.
     */
    @Override
    public String getUrl() {
        return StringDecoder.decodeString(new byte[] { }, 82);
    }

    /**
     * Returns true only when a finished plugin is registered under code 11 and the positive button
     * was wired; otherwise the dialog is left untouched and false is returned.
     */
    public final boolean showOrderPay(final AdCardView dialog, final BannerAdView ad) {
        // Code 11 is the same value stamped on orderAd below and sent as the pc entry, so lookup,
        // ad and analytics all agree on one channel code.
        AbstractActivityPlugin plugin = AdOpenRecord.getInstance().getCurrent(11);
        if(plugin != null && plugin.isDone()) {
            // Once that plugin reports a result, the shared dialog is dismissed; the null check
            // only guards this callback, not the setPositiveListener call further down.
            plugin.setCallback(new AbstractActivityPlugin.Callback() {
                @Override
                public void onResult(BannerAdView ad) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            // orderAd is a new BannerAdView built from the app info of the given ad, so setting
            // type 2 and code 11 on it does not touch the caller's ad.
            HashMap<String, String> info = BannerAdView.getAppInfo(ad);
            final BannerAdView orderAd = new BannerAdView(info);
            orderAd.setType(2);
            orderAd.setCode(11);

            // Everything below runs at click time, so getOrderTempInfo() returns whatever
            // SplashAdView holds when the user taps, not what it held when the dialog was built.
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> stats = new HashMap<>();
                    stats.put(StringDecoder.decodeString(new byte[] { }, 108), orderAd.getResultCode());
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 193), orderAd.getRequest());
                    // The channel comes from the original ad, while every other value in stats
                    // comes from orderAd.
                    String channel = ad.getReady();
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 2), channel);
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 30), orderAd.getType());
                    String appName = orderAd.getAppName();
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 241), appName);

                    String ourl = orderAd.getUrl();
                    stats.put(StringDecoder.decodeString(new byte[] { }, 121), ourl);
                    HashMap<String, String> extra = orderAd.getExtra();
                    // Extras go in after the fixed keys, so an extra sharing a key with one of
                    // them replaces that value; a null or empty extras map adds nothing.
                    if(extra != null && !extra.isEmpty()) {
                        Set<String> keys = extra.keySet();
                        for(String key : keys) {
                            stats.put(key, extra.get(key));
                        }
                    }
                    // The click is passed to SplashAdView before the analytics event, and this
                    // step runs even when no temporary order info exists.
                    SplashAdView.getInstance().orderPay(stats);

                    HashMap<String, String> orderInfo = SplashAdView.getInstance().getOrderTempInfo();
                    // With no temporary order info, no AnalyticsHub event is sent for this click;
                    // null and empty maps are treated alike.
                    if(orderInfo != null && !orderInfo.isEmpty()) {
                        HashMap<String, Object> orderStats = new HashMap<String, Object>();
                        String appName2 = DeviceInfo.getAppName();
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 124), appName2);
                        String path = DeviceInfo.getAppPath();
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 47), path);

                        // Each value read from orderInfo may be null when its key is absent; it is
                        // still stored, because HashMap accepts null values.
                        Object slotID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 35));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 224), slotID);

                        Object productID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 110));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 215), productID);

                        Object ptype = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 40));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 48), ptype);

                        Object notifyUrl = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 205));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 42), notifyUrl);

                        Object serialNumber = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 193));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 110), serialNumber);

                        // The code is sent as text, so this entry holds "11" rather than an
                        // integer.
                        String pc = String.valueOf(11);
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 163), pc);

                        // This string is expanded by BytesHelper.parse() into further entries;
                        // putAll() runs last, so parsed keys overwrite matching ones set above.
                        String tuid = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 82));
                        if (tuid != null && tuid.length() > 0) {
                            try {
                                orderStats.putAll(BytesHelper.parse(tuid));
                            } catch (Exception e) {
                                String msg = StringDecoder2.decodeString(new byte[] { }, 183) + e.toString();
                                Logger2.debugMessage(StringDecoder2.decodeString(new byte[] { }, 26), msg);
                            }
                        }

                        // The event is tied to the activity current at click time, read again from
                        // ActivityProvider instead of captured earlier.
                        AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getActivity(), StringDecoder.decodeString(new byte[] { }, 192), orderStats);
                    }
                }
            });

            return true;
        }
        return false;
    }


    /**
     * Returns true at once when already done; otherwise prepareAttribution() decides, and only on
     * success is the plugin registered with AdOpenRecord and marked finished.
     */
    @Override
    public boolean isAvailable(Context context) {
        boolean done = isDone();
        if(done) {
            return true;
        }
        else {
            done = prepareAttribution(context);
            if(done) {
                // request(this) runs before markFinished(), so the plugin is registered before
                // isDone() can report true for it.
                AdOpenRecord.getInstance().request(this);
                markFinished();
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Fixed type value; it matches the type 2 that both button handlers set on their order ads.
     */
    @Override
    public int getType() {
        return 2;
    }

    /**
     * Same flow as showOrderPay() but for code 10 and the negative button; both methods receive
     * the same dialog, so show() needs both to succeed before it displays it.
     */
    public final boolean showWechatPay(final AdCardView dialog, final BannerAdView ad) {

        AbstractActivityPlugin plugin = AdOpenRecord.getInstance().getCurrent(10);
        if(plugin != null && plugin.isDone()) {
            // Dismisses the shared dialog when the code-10 plugin reports a result, just as the
            // code-11 callback does.
            plugin.setCallback(new AbstractActivityPlugin.Callback() {
                @Override
                public void onResult(BannerAdView ad) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            // A separate order ad is built here, so the two buttons never share type or code
            // state.
            HashMap<String, String> info = BannerAdView.getAppInfo(ad);
            final BannerAdView orderAd = new BannerAdView(info);
            orderAd.setType(2);
            orderAd.setCode(10);

            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> stats = new HashMap<>();
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 222), orderAd.getResultCode());
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 105), orderAd.getRequest());
                    // As in the positive handler, the channel comes from the caller's ad, not from
                    // orderAd.
                    String channel = ad.getReady();
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 62), channel);
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 175), orderAd.getType());
                    String appName = orderAd.getAppName();
                    stats.put(StringDecoder.decodeString(new byte[] { }, 7), appName);

                    String ourl = orderAd.getUrl();
                    stats.put(StringDecoder2.decodeString(new byte[] { }, 67), ourl);
                    HashMap<String, String> extra = orderAd.getExtra();
                    // Later puts win, so an extra key equal to a fixed key overrides that fixed
                    // value.
                    if(extra != null && !extra.isEmpty()) {
                        Set<String> keys = extra.keySet();
                        for(String key : keys) {
                            stats.put(key, extra.get(key));
                        }
                    }
                    SplashAdView.getInstance().orderPay(stats);

                    HashMap<String, String> orderInfo = SplashAdView.getInstance().getOrderTempInfo();
                    // Skips the analytics event entirely when SplashAdView holds no temporary
                    // order info at click time.
                    if(orderInfo != null && !orderInfo.isEmpty()) {
                        HashMap<String, Object> orderStats = new HashMap<String, Object>();
                        String appName2 = DeviceInfo.getAppName();
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 143), appName2);
                        String path = DeviceInfo.getAppPath();
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 177), path);

                        Object slotID = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 177));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 246), slotID);

                        Object productID = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 81));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 32), productID);

                        Object ptype = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 197));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 145), ptype);

                        Object notifyUrl = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 252));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 131), notifyUrl);

                        Object serialNumber = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 53));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 206), serialNumber);

                        // Code 10 as text, so this entry holds "10".
                        String pc = String.valueOf(10);
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 3), pc);

                        String tuid = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 46));
                        if (tuid != null && tuid.length() > 0) {
                            try {
                                // Parsed entries are added last and may overwrite keys set just
                                // above.
                                orderStats.putAll(BytesHelper.parse(tuid));
                            } catch (Exception e) {
                                String msg = StringDecoder.decodeString(new byte[] { }, 146) + e.toString();
                                Logger2.debugMessage(StringDecoder.decodeString(new byte[] { }, 2), msg);
                            }
                        }

                        AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getActivity(), StringDecoder2.decodeString(new byte[] { }, 84), orderStats);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Returns null when the dialog has no window, because the close control is looked up through
     * that window.
     */
    public final AdCardView createPayDialog(final BannerAdView ad) {

        final AdCardView dialog = new AdCardView(ActivityProvider.getInstance().getActivity(), ad.getRequest(), ad.getReady());
        // The dialog is not cancelable, so besides the wired close control it only goes away
        // through dismiss() calls in the handlers or plugin callbacks.
        dialog.setCancelable(false);
        dialog.setTitle(StringDecoder2.decodeString(new byte[] { }, 134));

        if(dialog.getWindow() == null) {
            return null;
        }
        Window window = dialog.getWindow();
        Resources resources = ActivityProvider.getInstance().getActivity().getResources();
        String packageName = DeviceInfo.getPackageName();
        // The close control's id is resolved by name at runtime with getIdentifier(), using the
        // package name from DeviceInfo rather than a compiled R constant.
        ImageButton ibtClose = (ImageButton) window.findViewById(resources.getIdentifier(StringDecoder.decodeString(new byte[] { }, 188), StringDecoder.decodeString(new byte[] { }, 182), packageName));

        if(ibtClose != null) {
            ibtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close handler sends its event first, then marks the ad with status 2,
                    // dispatches it and dismisses the dialog.
                    HashMap<String, String> orderInfo = SplashAdView.getInstance().getOrderTempInfo();
                    if(orderInfo != null && !orderInfo.isEmpty()) {
                        HashMap<String, Object> orderStats = new HashMap<String, Object>();
                        String appName2 = DeviceInfo.getAppName();
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 154), appName2);
                        String path = DeviceInfo.getAppPath();
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 16), path);

                        Object slotID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 221));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 70), slotID);

                        Object productID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 168));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 53), productID);

                        Object ptype = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 22));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 35), ptype);

                        Object notifyUrl = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 103));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 225), notifyUrl);

                        Object serialNumber = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 204));
                        orderStats.put(StringDecoder2.decodeString(new byte[] { }, 248), serialNumber);

                        // Unlike the button handlers, closing also stores the raw value read from
                        // orderInfo under its own key, besides any entries parsed from the string
                        // read below.
                        Object tuid = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 124));
                        orderStats.put(StringDecoder.decodeString(new byte[] { }, 215), tuid);

                        String tuidStr = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 107));
                        if (tuidStr != null && tuidStr.length() > 0) {
                            try {
                                orderStats.putAll(BytesHelper.parse(tuidStr));
                            } catch (Exception e) {
                                String msg = StringDecoder.decodeString(new byte[] { }, 140) + e.toString();
                                Logger2.debugMessage(StringDecoder.decodeString(new byte[] { }, 237), msg);
                            }
                        }
                        // Sent only when temporary order info exists; the status update and
                        // dismissal below run either way.
                        AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getActivity(), StringDecoder.decodeString(new byte[] { }, 91), orderStats);
                    }
                    // setStatus() comes before dispatch(), so listeners receive the ad already
                    // marked as closed.
                    ad.setStatus(2);
                    dispatch(ad);
                    dialog.dismiss();
                }
            });
        }
        else {  //找不到ImageButton时，改用ImageView
            Window window1 = dialog.getWindow();
            Resources resources1 = ActivityProvider.getInstance().getActivity().getResources();
            String packageName1 = DeviceInfo.getPackageName();
            // The ImageView lookup uses another pair of decoded name and type strings; an
            // ImageButton is also an ImageView, so this cast accepts either kind.
            ImageView ivClose = (ImageView) window1.findViewById(resources1.getIdentifier(StringDecoder2.decodeString(new byte[] { }, 142), StringDecoder2.decodeString(new byte[] { }, 233), packageName1));

            Logger2.log(StringDecoder.decodeString(new byte[] { }, 198), StringDecoder.decodeString(new byte[] { }, 205));
            // When no ImageView is found either, no close listener is set on the dialog.
            if(ivClose != null) {
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.log(StringDecoder2.decodeString(new byte[] { }, 132), StringDecoder2.decodeString(new byte[] { }, 154));

                        // Same event building as the ImageButton path, so both kinds of close
                        // control report the same fields.
                        HashMap<String, String> orderInfo = SplashAdView.getInstance().getOrderTempInfo();
                        if(orderInfo != null && !orderInfo.isEmpty()) {
                            HashMap<String, Object> orderStats = new HashMap<String, Object>();

                            String appName2 = DeviceInfo.getAppName();
                            orderStats.put(StringDecoder.decodeString(new byte[] { }, 36), appName2);
                            String path = DeviceInfo.getAppPath();
                            orderStats.put(StringDecoder2.decodeString(new byte[] { }, 223), path);

                            Object slotID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 225));
                            orderStats.put(StringDecoder2.decodeString(new byte[] { }, 189), slotID);

                            Object productID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 114));
                            orderStats.put(StringDecoder.decodeString(new byte[] { }, 255), productID);

                            Object ptype = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 224));
                            orderStats.put(StringDecoder.decodeString(new byte[] { }, 187), ptype);

                            Object notifyUrl = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 91));
                            orderStats.put(StringDecoder.decodeString(new byte[] { }, 55), notifyUrl);

                            Object serialNumber = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 35));
                            orderStats.put(StringDecoder.decodeString(new byte[] { }, 141), serialNumber);

                            Object tuid = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 222));
                            orderStats.put(StringDecoder2.decodeString(new byte[] { }, 215), tuid);

                            String tuidStr = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 159));
                            if (tuidStr != null && tuidStr.length() > 0) {
                                try {
                                    orderStats.putAll(BytesHelper.parse(tuidStr));
                                } catch (Exception e) {
                                    String msg = StringDecoder2.decodeString(new byte[] { }, 230) + e.toString();
                                    Logger2.debugMessage(StringDecoder.decodeString(new byte[] { }, 90), msg);
                                }
                            }

                            AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getActivity(), StringDecoder2.decodeString(new byte[] { }, 155), orderStats);
                        }
                        // Same closing order as the ImageButton path: status, dispatch, then
                        // dismiss.
                        ad.setStatus(2);
                        dispatch(ad);
                        dialog.dismiss();
                    }
                });
            }
        }
        // The ad's own dismiss callback is attached last, after the close control is wired, and
        // runs on every dismissal path.
        dialog.setOnDismissListener(ad.getDismissCallback());
        return dialog;
    }

    /**
     * Fixed result code for this plugin, separate from the ad's getResultCode() used in show().
     */
    @Override
    public int getResultCode() {
        return 13;
    }

    @Override
    public void show(Activity activity, BannerAdView ad) {
        boolean done = isDone();
        // When isAvailable() has not completed, the ad is dispatched with status -2 and no dialog
        // is built.
        if(!done) {
            ad.setStatus(-2);
            dispatch(ad);
            return;
        }

        final AdCardView dialog = createPayDialog(ad);

        // Both methods run every time, even if the first fails, so each can wire its own button on
        // the shared dialog.
        boolean r1 = showOrderPay(dialog, ad);
        boolean r2 = showWechatPay(dialog, ad);
        int orderCode = 11;

        // The dialog is shown only when both codes have finished plugins; the show event then
        // reads the temporary order info again.
        if(r1 && r2) {
            dialog.show();
            HashMap<String, String> orderInfo = SplashAdView.getInstance().getOrderTempInfo();
            if(orderInfo != null && !orderInfo.isEmpty()) {
                HashMap<String, Object> orderStats = new HashMap<String, Object>();
                String appName2 = DeviceInfo.getAppName();
                orderStats.put(StringDecoder2.decodeString(new byte[] { }, 151), appName2);
                String path = DeviceInfo.getAppPath();
                orderStats.put(StringDecoder.decodeString(new byte[] { }, 29), path);

                Object slotID = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 112));
                orderStats.put(StringDecoder2.decodeString(new byte[] { }, 255), slotID);

                Object productID = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 84));
                orderStats.put(StringDecoder.decodeString(new byte[] { }, 219), productID);

                Object ptype = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 208));
                orderStats.put(StringDecoder.decodeString(new byte[] { }, 216), ptype);

                Object notifyUrl = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 223));
                orderStats.put(StringDecoder.decodeString(new byte[] { }, 53), notifyUrl);

                Object tuid = orderInfo.get(StringDecoder.decodeString(new byte[] { }, 11));
                orderStats.put(StringDecoder.decodeString(new byte[] { }, 32), tuid);

                // Parsed entries come last and may overwrite keys set above; a parse failure is
                // logged and the event still goes out.
                String tuidStr = orderInfo.get(StringDecoder2.decodeString(new byte[] { }, 59));
                if (tuidStr != null && tuidStr.length() > 0) {
                    try {
                        orderStats.putAll(BytesHelper.parse(tuidStr));
                    } catch (Exception e) {
                        String msg = StringDecoder.decodeString(new byte[] { }, 147) + e.toString();
                        Logger2.debugMessage(StringDecoder2.decodeString(new byte[] { }, 49), msg);
                    }
                }

                AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getActivity(), StringDecoder2.decodeString(new byte[] { }, 50), orderStats);
            }
        }
        else if(r1 || r2) {
            Analytics.reportOrder(ad.getResultCode(), ad.getRequest(), !r1 ? 10 : orderCode, ad.getAppName(), ad.getUrl());
        }
        else {
            // Neither plugin is ready, so the ad is dispatched with status -2, the same outcome as
            // the not-done case at the start.
            ad.setStatus(-2);
            dispatch(ad);
        }
    }
}
