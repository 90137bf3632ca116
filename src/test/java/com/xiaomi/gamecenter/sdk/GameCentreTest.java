package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.game.sdk.XiaomiSdkManager;
import com.ixlerel.UnityGameActivity;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.service.GameCenterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.core.util.text.codec.MessageDecoder;
import app.pay.order.SplashAdView;
import sdk.game.bridge.PayJobTest;
import sdk.core.core.common.common.StringDecoder;
import sdk.core.core.common.common.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {

    private ActivityController<UnityGameActivity> game;

    @After
    public void closeTheGame() {
        game.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    // The game-centre service app on this device: installed, and answering a bind with its binder unless refused
    private UnityGameActivity startWithServiceApp(boolean answersBind) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = SdkInfo.sdkPackageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = SdkInfo.sdkPackageName;
        info.setLongVersionCode(7000500);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName service = new ComponentName(SdkInfo.sdkPackageName, SDKConnection.SERVICE_CLASS);
        if (answersBind) {
            shadowOf(app).setComponentNameAndServiceForBindService(service, new GameCenterService());
        } else {
            shadowOf(app).declareComponentUnbindable(service);
        }
        game = Robolectric.buildActivity(UnityGameActivity.class).setup();
        return game.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    // One message to the game holding every part
    private static boolean unityGot(String... parts) {
        return ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> Arrays.stream(parts).allMatch(log.msg::contains));
    }

    // The game signs in, then orders fee point 6 and 30 through the game-centre pay; the service answers unpaid
    // unless the test sets it paid
    private UnityGameActivity signedInWithFeePoints() throws InterruptedException {
        UnityGameActivity activity = startWithServiceApp(true);
        PayJobTest.putFeePoints();
        activity.login(0);
        waitFor(() -> unityGot("(" + StringDecoder.decodeString(new byte[]{}, 173) + ")"));
        return activity;
    }

    @Test
    public void gameCentreOrderEndsUnpaidForTheSignedInUser() throws Exception {
        UnityGameActivity activity = signedInWithFeePoints();
        activity.orderPay(6, SplashAdView.GAME_CENTRE);
        String user = StringDecoder.decodeString(new byte[]{}, 132) + MiCommplatform.getInstance().getMiAccountInfo().getUid() + ")";
        waitFor(() -> unityGot("(6" + StringDecoder2.decodeString(new byte[]{}, 196), user));
        // the service's answer passed through the game-centre pay callback
        assertTrue(ShadowLog.getLogsForTag(app.core.util.text.codec.StringDecoder.decode(new byte[]{}, 32)).stream()
                .anyMatch(log -> log.msg.endsWith(String.valueOf(GameCenterService.UNPAID))));
        assertEquals(0, activity.GetPayList().length);
    }

    @Test
    public void paidGameCentreOrderReachesTheLedger() throws Exception {
        UnityGameActivity activity = signedInWithFeePoints();
        GameCenterService.paid = true;
        try {
            activity.orderPayWithType(SplashAdView.GAME_CENTRE, 30, 3000, "");
            waitFor(() -> unityGot("(30" + StringDecoder2.decodeString(new byte[]{}, 80)));
        } finally {
            GameCenterService.paid = false;
        }
        assertArrayEquals(new int[]{30}, activity.GetPayList());
    }

    @Test
    public void signInThroughTheServiceAppReachesTheGame() throws Exception {
        UnityGameActivity activity = startWithServiceApp(true);
        activity.login(0);
        waitFor(() -> unityGot("(" + StringDecoder.decodeString(new byte[]{}, 173) + ")"));

        String userInfo = "(" + XiaomiSdkManager.getInstance().getUserInfo() + StringDecoder2.decodeString(new byte[]{}, 159) + ")";
        assertTrue(userInfo.contains(MiCommplatform.getInstance().getMiAccountInfo().getUid()));
        ShadowLog.clear();
        activity.loginAndGetUserInfo(0);
        waitFor(() -> unityGot(userInfo));
        ShadowLog.clear();
        activity.getUserInfo(0);
        assertTrue(unityGot(userInfo));

        activity.getAccountLevel();
        assertTrue(unityGot("(1)"));
        activity.closeAccount();
        ShadowLooper.idleMainLooper();
        assertEquals(null, XiaomiSdkManager.getInstance().getUserInfo());
    }

    @Test
    public void refusedConnectionFailsTheSignInAndTheTimeoutReachesTheConnectDialog() throws Exception {
        UnityGameActivity activity = startWithServiceApp(false);
        activity.login(0);
        waitFor(() -> unityGot("(" + StringDecoder2.decodeString(new byte[]{}, 86) + ")"));

        // the timeout dialog's layout is looked up by a hidden name, so it stops there
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class,
                () -> ShadowLooper.idleMainLooper(SDKConnection.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("showTimeoutDialog")));
    }

    @Test
    public void purchaseThroughTheServiceAppEndsUnpaid() throws Exception {
        UnityGameActivity activity = startWithServiceApp(true);
        final List<String> result = new ArrayList<>();
        XiaomiSdkManager.getInstance().pay(activity, "order-1", 600, new XiaomiSdkManager.ResultCallback() {
            @Override
            public void onError(int code, String message) {
                result.add(code + " " + message);
            }

            @Override
            public void onSuccess(String orderId) {
                result.add(orderId);
            }
        });
        waitFor(() -> !result.isEmpty());
        assertEquals("1 " + MessageDecoder.decode(new byte[]{}, 132), result.get(0));
    }

    @Test
    public void rewardQueryWithoutAnAnswerReportsAnError() {
        UnityGameActivity activity = startWithServiceApp(true);
        MiCommplatform.Init(activity, new MiAppInfo());
        final List<String> result = new ArrayList<>();
        new RewardQueryTask(MiCommplatform.getInstance(), activity.getPackageName(), new PackageInfo(), new RewardListener() {
            @Override
            public void onSuccess(String message, String reward, boolean commercialCustomer) {
                result.add(reward);
            }

            @Override
            public void onError(int code) {
                result.add(String.valueOf(code));
            }
        }).run();
        assertEquals(Arrays.asList("-1"), result);
    }

    @Test
    public void exitAsksThroughTheExitDialog() {
        UnityGameActivity activity = startWithServiceApp(true);
        XiaomiSdkManager.getInstance().exit(activity, code -> { });
        // its layout is looked up by a hidden name, so it stops there
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class, ShadowLooper::idleMainLooper);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getClassName().endsWith("ExitDialogTask")));
    }
}
