package sdk.game.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixlerel.UnityGameActivity;
import com.ott.PayChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.pay.order.BannerAdView;
import app.pay.order.SplashAdView;
import app.pay.order.StringDecoder;
import sdk.core.core.common.common.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    // A channel that answers paid: only tests have one
    static class PaidChannel extends PayChannel {
        PaidChannel() {
            super(12);
        }

        @Override
        public void show(Activity activity, BannerAdView ad) {
            ad.setStatus(0);
            dispatch(ad);
        }
    }

    // The pay config's items are read under hidden tag names, so the tests put the fee points in place
    public static void putFeePoints() {
        for (int id : new int[]{6, 30}) {
            StringDecoder.StringDecoder2 fee = new StringDecoder.StringDecoder2();
            fee.setId(id);
            fee.setActive(id * 100);
            SplashAdView.getInstance().feeTable.items.add(fee);
        }
    }

    private static UnityGameActivity gameWithFeePoints() {
        putFeePoints();
        new PaidChannel().isAvailable(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(UnityGameActivity.class).setup().get();
    }

    private static boolean gameGot(String text) {
        return ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void unpaidOrdersFailAndLeaveTheLedgerEmptyPaidOnesFillIt() {
        UnityGameActivity game = gameWithFeePoints();
        String failed = StringDecoder2.decodeString(new byte[]{}, 196);

        game.orderPay(6, SplashAdView.ALIPAY);
        game.orderPay(30, 2, "order-30", "", SplashAdView.WECHAT, "", "", "");
        assertTrue(gameGot("6" + failed));
        assertTrue(gameGot("30" + failed + "order-30"));
        assertEquals(0, game.GetPayList().length);

        // a fee point the pay config lacks is refused
        assertFalse(game.isBillingPointExist("7"));
        assertTrue(game.isBillingPointExist("30"));
        game.orderPay("7");
        assertTrue(gameGot("7" + failed));

        game.orderPay(6, 12);
        game.orderPayWithType(12, 30, 3000, "");
        assertArrayEquals(new int[]{6, 30}, game.GetPayList());
        assertEquals(2, game.GetLostTradeInfoList().length);
    }

    @Test
    public void paidOrdersStayUnshippedUntilTheGameConsumesThem() {
        UnityGameActivity game = gameWithFeePoints();
        game.setConsumeOrderSwitch(true);
        game.orderPay(30, 1, "order-1", "", 12, "", "", "");
        game.ClearPayList(30);
        assertEquals("{\"order-1\":30}", game.getUnshippedOrderList());

        game.replenishmentPayOrder();
        assertArrayEquals(new int[]{30}, game.GetPayList());
        assertEquals("order-1", game.consumePayOrder("order-1"));
        assertEquals("{}", game.getUnshippedOrderList());
        game.ClearPayList(30);
        game.getLostOrderData();
        assertEquals(0, game.GetPayList().length);
        game.setConsumeOrderSwitch(false);
    }
}
