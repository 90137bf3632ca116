package com.ixlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldavel.SplashActivity;
import com.ss.hdxxx.mi.R;
import com.widget.PulseButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.banner.AdSdkManager;
import ad.banner.core.StringDecoder2;
import ad.sdk.view.manager.AdManager;
import ad.view.manager.model.AdRequest;
import ads.sdk.core.model.AdCardView;
import ads.view.core.ads.banner.BannerAdView;
import ads.view.manager.AdListener;
import app.common.text.codec.strings.SecondaryStringDecoder;
import sdk.ads.base.core.display.DisplayUtils;
import sdk.core.ads.api.AdType;
import sdk.core.core.common.common.StringDecoder;
import sdk.game.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static UnityGameActivity game(String appId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).edit()
                .putString("ad_app_id", appId).commit();
        return Robolectric.buildActivity(UnityGameActivity.class).setup().get();
    }

    // what the game got from object.method for the ad at adId
    private static List<String> sent(String object, String method, String adId) throws Exception {
        String prefix = object + "." + method + "(";
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                String message = item.msg.substring(prefix.length(), item.msg.length() - 1);
                if (message.equals(adId) || message.startsWith("{") && adId.equals(
                        new JSONObject(message).getString(app.common.text.codec.strings.StringDecoder.decode(new byte[]{}, 162)))) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    private static boolean clicked(String adId) throws Exception {
        return !sent(sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 221),
                sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 162), adId).isEmpty();
    }

    // the error code of the game's result for adId (0: shown and closed), or -2 when none came
    private static int result(String adId) throws Exception {
        List<String> json = sent(sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 170),
                StringDecoder.decodeString(new byte[]{}, 229), adId);
        return json.isEmpty() ? -2 : new JSONObject(json.get(0)).getInt(SecondaryStringDecoder.decode(new byte[]{}, 174));
    }

    private static void reset() {
        StringDecoder2.instance = null;
        AdSdkManager.instance = null;
    }

    @Test
    public void openAdStartsTheAdSdkThroughTheRouterWhereTheHiddenAdTypesStopIt() {
        reset();
        UnityGameActivity activity = game("app");
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        activity.openAd("level_end");
        ShadowLooper.idleMainLooper();
        assertTrue(AdSdkManager.getInstance().isReady());
        assertTrue(StringDecoder2.getInstance().queuedRequests.isEmpty());
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void aFailedSdkStartKeepsTheQueuedRequestsAndIsTriedAgain() {
        reset();
        UnityGameActivity activity = game("");
        activity.openAd("first");
        ShadowLooper.idleMainLooper();
        assertFalse(AdSdkManager.getInstance().isReady());
        assertTrue(StringDecoder2.getInstance().queuedRequests.containsKey("first"));

        AdManager.getInstance().request("second", null).getParams().put(AdRequest.APP_ID, "app");
        activity.openAd("second");
        ShadowLooper.idleMainLooper();
        assertTrue(AdSdkManager.getInstance().isReady());
        assertTrue(StringDecoder2.getInstance().queuedRequests.isEmpty());
    }

    @Test
    public void requestsBeforeTheSdkIsReadyAreEachRoutedWithTheirOwnTypeOnceItIs() {
        reset();
        game("app");
        StringDecoder2 router = StringDecoder2.getInstance();
        // the type that route gives to the banner loader, which marks what it is given as loaded
        String banner = ad.util.text.codec.impl.TextDecoder.decodeString(new byte[]{}, 0);
        AdRequest first = AdManager.getInstance().request("routed_1", null);
        AdRequest second = AdManager.getInstance().request("routed_2", null);
        router.loadWithCallback(first, banner);
        router.loadWithCallback(second, "feed");
        router.reportEvent("splash", "app", "slot", banner);
        assertEquals(3, router.pendingRequest.size());
        AdRequest event = new ArrayList<>(router.pendingRequest.keySet()).get(2);

        ShadowLooper.idleMainLooper();
        assertTrue(AdSdkManager.getInstance().isReady());
        assertEquals(AdRequest.LOADED, first.getState());
        assertEquals(0, second.getState());
        assertEquals(AdRequest.LOADED, event.getState());
    }

    @Test
    public void msgAdIsDrawnIntoItsTemplateAndReportsClickAndClose() throws Exception {
        UnityGameActivity activity = game("app");
        activity.showMsgAD("msg_1", "");
        ShadowLooper.idleMainLooper();
        ViewGroup template = activity.findViewById(R.id.qse);
        assertNotNull(template.findViewWithTag("mm_ad"));
        template.findViewWithTag("mm_ad").performClick();
        template.findViewWithTag("mm_close").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.qse));
        // a click (0), then the result (3)
        List<Integer> events = new ArrayList<>();
        for (String json : sent(sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 206),
                sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 153), "msg_1")) {
            events.add(new JSONObject(json).getInt(app.common.text.codec.strings.StringDecoder.decode(new byte[]{}, 118)));
        }
        assertTrue(events.contains(0) && events.contains(3));
    }

    @Test
    public void nativeAdAtAPlaceIsDrawnByBannerAdViewAndReportsClickAndClose() throws Exception {
        UnityGameActivity activity = game("app");
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        activity.openAd("native_1", 300, 100, 10, 50);
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(R.id.content_layout);
        BannerAdView ad = (BannerAdView) view.getParent().getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(100, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(screenHeight - 150, params.topMargin);
        assertNotNull(ad.findViewWithTag("mm_ad"));

        view.performClick();
        assertTrue(clicked("native_1"));
        activity.closeAd("native_1");
        assertEquals(0, result("native_1"));
        assertNull(activity.findViewById(R.id.content_layout));

        // opened again at the same place: the new ad's views report clicks too
        String object = sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 221);
        String method = sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 162);
        int clicks = sent(object, method, "native_1").size();
        activity.openAd("native_1", 300, 100, 10, 50);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.content_layout).performClick();
        assertTrue(sent(object, method, "native_1").size() > clicks);
    }

    @Test
    public void nativeAdKeepsInsideTheScreenOrFails() throws Exception {
        UnityGameActivity activity = game("app");
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        activity.openAd("native_low", 300, 100, 10, -40);
        ShadowLooper.idleMainLooper();
        View view = (View) activity.findViewById(R.id.content_layout).getParent().getParent();
        assertEquals(60, ((FrameLayout.LayoutParams) view.getLayoutParams()).height);
        assertEquals(screenHeight - 60, ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin);

        activity.openAd("native_out", 300, 100, 10, -200);
        ShadowLooper.idleMainLooper();
        assertEquals(-1, result("native_out"));
    }

    @Test
    public void interstitialLoadsShowsOverTheGameAndReports() throws Exception {
        UnityGameActivity activity = game("app");
        AdRequest request = AdManager.getInstance().request("insert_1", null);
        StringDecoder2.getInstance().interstitialLoader.handleEvent(request);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isAdReady("insert_1"));
        StringDecoder2.getInstance().interstitialLoader.dispatch(request, new AdListener(activity));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View shown = content.findViewWithTag("mm_ad");
        assertEquals(content, shown.getParent().getParent());
        shown.performClick();
        content.findViewWithTag("mm_close").performClick();
        assertNull(content.findViewWithTag("mm_ad"));
        assertTrue(clicked("insert_1"));
        assertEquals(0, result("insert_1"));

        // released before it shows: nothing is left to show
        StringDecoder2.getInstance().interstitialLoader.handleEvent(request);
        ShadowLooper.idleMainLooper();
        StringDecoder2.getInstance().interstitialLoader.handleAd(request);
        StringDecoder2.getInstance().interstitialLoader.dispatch(request, new AdListener(activity));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(content.findViewWithTag("mm_ad"));
    }

    @Test
    public void rewardVideoRewardsWhenItCloses() throws Exception {
        UnityGameActivity activity = game("app");
        AdRequest request = AdManager.getInstance().request("video_1", null);
        StringDecoder2.getInstance().rewardLoader.handleEvent(request);
        ShadowLooper.idleMainLooper();
        StringDecoder2.getInstance().rewardLoader.dispatch(request, new AdListener(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.findViewWithTag("mm_ad").performClick();
        content.findViewWithTag("mm_close").performClick();
        assertTrue(clicked("video_1"));
        assertEquals(0, result("video_1"));
    }

    @Test
    public void bannerLoadsIntoAContainerAtTheBottom() throws Exception {
        UnityGameActivity activity = game("app");
        AdRequest request = AdManager.getInstance().request("banner_1", null);
        StringDecoder2.getInstance().bannerLoader.dispatch(request, new AdListener(activity));
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View shown = content.findViewWithTag("mm_ad");
        FrameLayout container = (FrameLayout) shown.getParent().getParent();
        assertEquals(content, container.getParent());
        assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        shown.performClick();
        content.findViewWithTag("mm_close").performClick();
        assertTrue(clicked("banner_1"));
        assertEquals(0, result("banner_1"));
    }

    @Test
    public void splashActivityOpensWithTheRequestAndFinishesWhenItCloses() throws Exception {
        UnityGameActivity activity = game("app");
        AdRequest request = AdManager.getInstance().request("splash_1", AdType.TYPE_SPLASH);
        StringDecoder2.getInstance().splashLoader.dispatch(request, new AdListener(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent);
        // the splash view stops at a colour that is a hidden string (SplashAdView.buildLayout)
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, splash::setup);
        assertEquals("Unknown color", stop.getMessage());
        assertFalse(splash.get().isFinishing());

        request.closeAd();
        assertTrue(splash.get().isFinishing());
        assertFalse(sent(StringDecoder.decodeString(new byte[]{}, 1), StringDecoder.decodeString(new byte[]{}, 41),
                "true" + sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 162) + "splash_1").isEmpty());
    }

    @Test
    public void splashViewNamesTheAppWhoseLabelIsPlainText() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.applicationInfo.labelRes = 0;
        info.applicationInfo.nonLocalizedLabel = "Game";
        sdk.core.ads.sdk.splash.SplashAdView view = new sdk.core.ads.sdk.splash.SplashAdView(context,
                new AdCardView(context, AdManager.getInstance().request("splash_2", AdType.TYPE_SPLASH)));
        view.rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.trt, null);
        view.bindAppInfo();
        assertEquals("Game", ((TextView) view.rootView.findViewById(R.id.rhi)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theSplashCallToActionTextIsNineDpOnADenseScreen() {
        Context app = RuntimeEnvironment.getApplication();
        PulseButton button = LayoutInflater.from(app).inflate(R.layout.trt, null).findViewById(R.id.ah7);
        assertEquals(DisplayUtils.dpToPx(app, 9f), button.getButtonView().getTextSize(), 0.5f);
    }

    @Test
    public void autoPositionsAskTheGameForItsNodes() throws Exception {
        UnityGameActivity activity = game("app");
        activity.openAutoPos("");
        assertFalse(sent(sdk.core.core.common.common.StringDecoder2.decodeString(new byte[]{}, 212),
                StringDecoder.decodeString(new byte[]{}, 225), "").isEmpty());
        activity.setNodeInfo("scene_2");
        assertEquals("scene_2", activity.getAutoNodeInfo());
    }
}
