package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.game.sdk.XiaomiPayPlugin;
import com.game.sdk.XiaomiSdkManager;
import com.ott.AbstractActivityPlugin;
import com.ott.PayChannel;
import com.q.pay.OrderPayDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.platform.common.context.activity.ActivityProvider;
import sdk.ad.widget.view.AdOpenRecord;
import sdk.core.core.common.common.StringDecoder2;
import sdk.game.bridge.AdEvent;

/**
 * The pay manager. The fee points come from the pay config {@link #PAY_CONFIG}; an order goes to the
 * pay-channel plugin of its code, and its result reaches the game as AdEvent 11. With the consume switch on,
 * a paid order stays in {@link #ORDERS} until the game consumes it, so a lost one can be handed over again.
 * An order is a {@link BannerAdView}: plugin code = active, price in fen = panelHeight, name = title,
 * fee point = rootView, quantity = mode, order id = defaultText, status = errorCode
 * (0 paid, 1 failed, 2 cancelled, -1 no such fee point, -2 no channel).
 */
public final class SplashAdView {

    public static final String PAY_CONFIG = "pay_config.xml";
    public static final String ORDERS = "pay_orders";
    // the pay-channel chooser com.q.pay.OrderPayDialog, the two channels it offers, and the game-centre pay
    public static final int CHOOSER = 13, ALIPAY = 11, WECHAT = 10, GAME_CENTRE = 14;

    private static final SplashAdView INSTANCE = new SplashAdView();

    public final StringDecoder feeTable = new StringDecoder();
    private int payType = CHOOSER;
    private boolean consumeSwitch;
    private HashMap<String, String> orderTempInfo = new HashMap<>();

    private SplashAdView() {
    }

    public static SplashAdView getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    // Each channel registers itself once it is available
    public void applicationOnCreate(Application application) {
        new PayChannel(ALIPAY).isAvailable(application);
        new PayChannel(WECHAT).isAvailable(application);
        new OrderPayDialog().isAvailable(application);
        new XiaomiPayPlugin().isAvailable(application);
    }

    public void init(Context context) {
        feeTable.load(context, PAY_CONFIG);
    }

    // The channels here need none of the game activity's hooks
    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    public int getDefaultPayType() {
        return payType;
    }

    public void setDefaultPayType(int type) {
        payType = type;
    }

    public boolean isPayReady() {
        return AdOpenRecord.getInstance().getCurrent(payType) != null;
    }

    public String getFeeInfo() {
        String text = feeTable.getRawXml();
        return text == null ? "" : text;
    }

    public String getFeeItem(int feeId) {
        StringDecoder.StringDecoder2 fee = feeTable.findById(feeId);
        return fee == null ? "" : fee.describe();
    }

    public int feeId(String point) {
        try {
            return Integer.parseInt(point.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // An order for a fee point; pay type 0 takes the default one
    public void orderPay(int feeId, int type, int quantity, String orderId, String url) {
        BannerAdView order = new BannerAdView();
        order.setRootView(feeId);
        order.setMode(quantity);
        order.setDefaultText(orderId);
        order.setUrl(url);
        order.setCode(type);
        StringDecoder.StringDecoder2 fee = feeTable.findById(feeId);
        if (fee == null) {
            order.setStatus(-1);
            onPayResult(order);
            return;
        }
        order.setPanelHeight(fee.getActive());
        order.setTitle(fee.getEntries());
        pay(order);
    }

    // An order that a map describes over the one in progress: the game's map forms and the channel chooser
    public void orderPay(Map<String, ?> params) {
        orderPay(params, 0);
    }

    public void orderPay(Map<String, ?> params, int type) {
        HashMap<String, String> info = new HashMap<>(orderTempInfo);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                info.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        BannerAdView order = new BannerAdView(info);
        if (type != 0) {
            order.setCode(type);
        }
        pay(order);
    }

    private void pay(BannerAdView order) {
        if (TextUtils.isEmpty(order.defaultText)) {
            order.setDefaultText(UUID.randomUUID().toString());
        }
        AbstractActivityPlugin plugin = AdOpenRecord.getInstance().getCurrent(order.getResultCode() != 0 ? order.getResultCode() : payType);
        if (plugin == null) {
            order.setStatus(-2);
            onPayResult(order);
            return;
        }
        order.copyFrom(plugin);
        orderTempInfo = BannerAdView.toMap(order);
        plugin.show(ActivityProvider.getInstance().getActivity(), order);
    }

    // The pay results that UnityGameActivity.PayResultCallUnity tells apart: paid, cancelled, failed
    private static String result(int status) {
        if (status == 0) {
            return sdk.core.core.common.common.StringDecoder.decodeString(new byte[]{}, 129);
        }
        return status == 2 ? StringDecoder2.decodeString(new byte[]{}, 28) : StringDecoder2.decodeString(new byte[]{}, 124);
    }

    // The signed-in account that each pay result names
    private static String userId() {
        return XiaomiSdkManager.getInstance().getAccountId();
    }

    // A finished order reaches the game; a paid one stays unshipped until the game consumes it
    public void onPayResult(BannerAdView order) {
        orderTempInfo = new HashMap<>();
        if (order.errorCode == 0 && consumeSwitch) {
            orders().edit().putInt(order.defaultText, order.rootView).apply();
        }
        EventBus.getDefault().post(new AdEvent(11, result(order.errorCode), order.rootView, order.defaultText, userId()));
    }

    private SharedPreferences orders() {
        return ActivityProvider.getInstance().getApplication().getSharedPreferences(ORDERS, Context.MODE_PRIVATE);
    }

    public void setConsumeOrderSwitch(boolean open) {
        consumeSwitch = open;
    }

    public boolean getConsumeOrderSwitch() {
        return consumeSwitch;
    }

    // The unshipped orders as JSON: order id -> fee point
    public String getUnshippedOrderList() {
        return new JSONObject(orders().getAll()).toString();
    }

    public void getUnshippedOrderListInThread() {
        new Thread(() -> {
            Map<String, ?> unshipped = orders().getAll();
            EventBus.getDefault().post(new AdEvent(26, new JSONObject(unshipped).toString(), String.valueOf(unshipped.size())));
        }).start();
    }

    public String consumePayOrder(String orderId) {
        if (!orders().contains(orderId)) {
            return "";
        }
        orders().edit().remove(orderId).apply();
        return orderId;
    }

    // Every unshipped order reaches the game again as paid
    public void replenishPayOrders() {
        for (Map.Entry<String, ?> entry : orders().getAll().entrySet()) {
            EventBus.getDefault().post(new AdEvent(11, result(0), entry.getValue(), entry.getKey(), userId()));
        }
    }

    // One order: paid while it is unshipped, else failed
    public void checkOrder(String orderId) {
        int status = orders().contains(orderId) ? 0 : 1;
        EventBus.getDefault().post(new AdEvent(11, result(status), orders().getInt(orderId, 0), orderId, userId()));
    }
}
