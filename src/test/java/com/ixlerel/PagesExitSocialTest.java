package com.ixlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravario.lifecycle.ActivityCallbacks;
import com.calranor.WebViewActivity;
import com.cysarel.ExitDialogActivity;
import com.evsarix.AppFileProvider;
import com.lorvovo.social.SocialAgentManager;
import com.selnedor.NoticeActivity;
import com.shell.WebShellActivity;
import com.ss.hdxxx.mi.R;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.cache.store.io.work.FileOpener;
import app.store.store.io.io.AltStringCodec;
import appruntime.core.core.util.util.StringDecoder;
import appruntime.core.core.util.util.StringDeobfuscator;
import appruntime.platform.bridge.SocialCallback;
import appruntime.platform.bridge.SocialResult;
import sdk.game.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class PagesExitSocialTest {

    private static final String URL_KEY = sdk.core.common.text.StringDecoder2.decodeString(new byte[]{}, 245);

    private static UnityGameActivity game() {
        return Robolectric.buildActivity(UnityGameActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static long unityLogs(String text) {
        return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void openUrlShowsThePageWithBarAndTitleRetriesAndCloses() {
        UnityGameActivity game = game();
        String url = "file:///android_asset/index.html";
        game.openUrl(url);
        WebViewActivity web = open(WebViewActivity.class, shadowOf(game).getNextStartedActivityForResult().intent);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.n5w));
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.hgh).getVisibility());
        page.getWebChromeClient().onReceivedTitle(web.webView, "Local page");
        assertEquals("Local page", ((TextView) web.findViewById(R.id.tm_)).getText().toString());

        page.getWebViewClient().onReceivedError(web.webView, -2, "offline", url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.vfe).getVisibility());
        web.findViewById(R.id.pbe).performClick();
        assertEquals(View.GONE, web.findViewById(R.id.vfe).getVisibility());
        assertEquals(url, page.getLastLoadedUrl());

        web.findViewById(R.id.d82).performClick();
        assertTrue(web.isFinishing());

        // no URL: a toast, and the browser closes
        game.openUrl(null);
        assertTrue(open(WebViewActivity.class, shadowOf(game).getNextStartedActivityForResult().intent).isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bridgeAnswersOnlyForTheOpenedSite() {
        String url = "https://pages.test/reward";
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra(URL_KEY, url));
        ShadowWebView page = shadowOf(web.webView);
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) page.getJavascriptInterface(
                sdk.core.common.text.codec.StringDecoder.decodeString(new byte[]{}, 230));

        // a link followed to another site stays in the view; that page gets no say in the result
        page.getWebViewClient().onPageStarted(web.webView, "https://other.test/page", null);
        bridge.giveReward("100");
        bridge.jumpTo("https://other.test/next");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());

        page.getWebViewClient().onPageStarted(web.webView, url + "?step=2", null);
        bridge.giveReward("100");
        assertEquals(2, shadowOf(web).getResultCode());
        assertEquals("100", shadowOf(web).getResultIntent()
                .getStringExtra(sdk.core.common.text.codec.StringDecoder.decodeString(new byte[]{}, 54)));
    }

    @Test
    public void brokenImageKeepsThePageAndABackedOutDownloadPromptComesAgain() {
        String url = "https://pages.test/news";
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra(URL_KEY, url));
        ShadowWebView page = shadowOf(web.webView);
        page.getWebViewClient().onReceivedError(web.webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url + "/logo.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, null);
        assertEquals(View.GONE, web.findViewById(R.id.vfe).getVisibility());
        assertEquals(url, page.getLastLoadedUrl());

        DownloadListener download = page.getDownloadListener();
        download.onDownloadStart(url + "/game.apk", "", "", "application/vnd.android.package-archive", 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        download.onDownloadStart(url + "/game.apk", "", "", "application/vnd.android.package-archive", 1);
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shellPageOpensFromTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        IxviNia.sdk.core.core.launcher.ActivityProvider.getInstance().openWebShell(app, "1", "https://pages.test/shell");
        Intent shell = shadowOf(app).getNextStartedActivity();
        assertEquals(WebShellActivity.class.getName(), shell.getComponent().getClassName());
        assertTrue((shell.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pageMembersOpenTheirConfiguredPagesWithTheGamesParameters() {
        UnityGameActivity game = game();
        assertFalse(game.isMoreGameBtn());
        for (String key : new String[]{"privacy_policy_url", "user_agreement_url", "user_agreement_web_url",
                "user_agreement_no_company_url", "feedback_url", "client_center_url", "question_url", "survey_url",
                "activity_page_url", "more_game_url"}) {
            ConfigStore.getInstance().put(key, "https://pages.test/" + key);
        }
        Runnable[] calls = {game::openPrivacyPolicy, game::openUserAgreement, game::openUserAgreementByWeb,
                game::openUserAgreementNoCompany, game::openFeedback, () -> game.openFeedback("u1"),
                () -> game.openFeedback("u1", "x"), () -> game.openClientCenter("u1", "vip", true),
                () -> game.openQuestionH5("s"), () -> game.openSurveyH5("s"), game::openActivityPage, game::openMoreGame};
        String[] pages = {"privacy_policy_url", "user_agreement_url", "user_agreement_web_url",
                "user_agreement_no_company_url", "feedback_url", "feedback_url?userid=u1", "feedback_url?userid=u1&extra=x",
                "client_center_url?userid=u1&customType=vip&bIsHandIn=true", "question_url?start=s", "survey_url?start=s",
                "activity_page_url", "more_game_url"};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            Intent web = shadowOf(game).getNextStartedActivityForResult().intent;
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://pages.test/" + pages[i], web.getStringExtra(URL_KEY));
        }
        assertTrue(game.isMoreGameBtn());
    }

    @Test
    public void openMarketSendsTheStoreIntent() {
        UnityGameActivity game = game();
        game.openMarket("com.example.other");
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.other", market.getDataString());
    }

    @Test
    public void noticeShowsTheMessageAndClosesOnAnOutsideTouch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)
                .putExtra(adsdk.base.base.core.core.StringDecoder.decodeString(new byte[]{}, 40), "Maintenance at 2:00");
        NoticeActivity notice = open(NoticeActivity.class, intent);
        assertEquals("Maintenance at 2:00", ((TextView) notice.findViewById(R.id.phd)).getText().toString());
        assertTrue(notice.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0)));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void fileOpenerViewsADownloadThroughTheFileProvider() {
        // the provider under the authority FileOpener asks for (package name and hidden suffix)
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = app.getPackageName() + AltStringCodec.decodeString(new byte[]{}, 219);
        provider.name = AppFileProvider.class.getName();
        provider.packageName = app.getPackageName();
        provider.applicationInfo = app.getApplicationInfo();
        provider.metaData = new Bundle();
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.file_paths);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);

        FileOpener.openFile(app, new File(app.getExternalFilesDir(null), "game.apk"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertEquals(provider.authority, view.getData().getAuthority());
        assertEquals("/downloads/game.apk", view.getData().getPath());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndConfirmEndsIt() {
        UnityGameActivity game = game();
        assertTrue(game.isSupportExit());
        game.onBackPressed();
        Intent dialog = shadowOf(game).getNextStartedActivity();
        ExitDialogActivity cancel = open(ExitDialogActivity.class, dialog);
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.jsd).getVisibility());
        cancel.findViewById(R.id.mpv).performClick();
        assertTrue(cancel.isFinishing());
        assertFalse(game.isFinishing());
        long destroyed = unityLogs("player destroyed");

        open(ExitDialogActivity.class, dialog).findViewById(R.id.jsd).performClick();
        assertEquals(destroyed + 1, unityLogs("player destroyed"));
        Dialog closing = ShadowDialog.getLatestDialog();
        assertTrue(closing.isShowing());
        assertEquals(game.getString(R.string.hhl), ((TextView) closing.findViewById(R.id.u9b)).getText().toString());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            closing.findViewById(R.id.glz).performClick();
            fail("System.exit was not reached");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void socialAgentGetsLoginAndShareAndWxCustomerAnswersTheGame() throws Exception {
        UnityGameActivity game = game();
        Method register = SocialAgentManager.class.getDeclaredMethod("registerAgent", String.class);
        register.setAccessible(true);
        register.invoke(SocialAgentManager.getInstance(), Agent.class.getName());
        assertTrue(game.isSupportSocialAgent(7));

        SocialResult[] login = new SocialResult[1];
        SocialAgentManager.getInstance().login(7, result -> login[0] = result);
        assertEquals("u1", login[0].getData().get("openid"));
        assertEquals("u1", SocialAgentManager.getInstance().getLoginResult(7).get("openid"));

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDeobfuscator.decode(new byte[]{}, 104), "link");
        params.put(StringDecoder.decode(new byte[]{}, 139), "7");
        game.share(params);
        assertSame(params, Agent.shared);

        // no WeChat agent (1): the game still gets its answer (code 22)
        long sent = ShadowLog.getLogsForTag("Unity").size();
        game.openWxCustomer("{}", "1");
        assertTrue(ShadowLog.getLogsForTag("Unity").size() > sent);
    }

    public static class Agent extends ActivityCallbacks {
        static HashMap<String, String> shared;
        private final SocialResult user = new SocialResult(new HashMap<>(java.util.Map.of("openid", "u1")));

        @Override public void init(Context context, Runnable ready) { ready.run(); }
        @Override public int getAgentId() { return 7; }
        @Override public void login(SocialCallback callback) { callback.onResult(user); }
        @Override public SocialResult getLoginResult() { return user; }
        @Override public SocialResult getUserInfo() { return user; }
        @Override public void share(HashMap<String, String> params, SocialCallback callback) { shared = params; }
        @Override public void invite(HashMap<String, String> params, SocialCallback callback) { }
        @Override public void sendRequest(SocialCallback callback, int type) { }
        @Override public void fetchInfo(SocialCallback callback) { }
        @Override public void onActivityResult(Activity a, int request, int result, Intent data) { }
        @Override public void askPeopleForSomething(int code, String[] perms, String ok, String no, SocialCallback cb) { }
        @Override public void logout() { }
        @Override public boolean isReady() { return true; }
        @Override public boolean isEnabled() { return true; }
        @Override public boolean isActive() { return true; }
    }
}
