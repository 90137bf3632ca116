package sdk.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixlerel.UnityGameActivity;
import com.selnedor.NoticeActivity;
import com.ss.hdxxx.mi.R;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import gameserver.GameServerStandIn;
import sdk.core.core.common.common.StringDecoder;
import sdk.core.core.common.common.StringDecoder2;
import sdk.game.core.core.config.ConfigStore;

/** The game's server features: from the game's call through the HTTP client to the stand-in server and back to the game. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {

    @ClassRule
    public static final TemporaryFolder answers = new TemporaryFolder();
    private static GameServerStandIn server;
    private UnityGameActivity game;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServerStandIn.start(0, answers.getRoot());
    }

    // The stand-in answers action with json from now on
    private static void answer(String action, String json) throws Exception {
        Files.write(new File(answers.getRoot(), action + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startGame() {
        ConfigStore.getInstance().put(GameServer.HOST_KEY, server.address());
        ShadowLog.clear();
        game = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
    }

    // What the game got through UnitySendMessage for object.method, waiting for the answer to come back
    private static String toGame(String object, String method) throws InterruptedException {
        String call = object + "." + method + "(";
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                if (item.msg.startsWith(call)) {
                    return item.msg.substring(call.length(), item.msg.length() - 1);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing reached the game: " + call);
    }

    private static String code4() throws InterruptedException {
        return toGame(StringDecoder.decodeString(new byte[]{}, 59), StringDecoder2.decodeString(new byte[]{}, 134));
    }

    private static String code14() throws InterruptedException {
        return toGame(StringDecoder2.decodeString(new byte[]{}, 44), StringDecoder2.decodeString(new byte[]{}, 218));
    }

    @Test
    public void configValuesComeFromTheServer() throws Exception {
        game.initGameConfig(7);
        assertEquals("200", code4());
        assertEquals("7", game.getConfigValue("flag"));
    }

    @Test
    public void updateCheckAndUserDataAnswersReachTheGame() throws Exception {
        game.getVerForNet();
        String update = toGame(StringDecoder2.decodeString(new byte[]{}, 233), StringDecoder2.decodeString(new byte[]{}, 2));
        assertTrue(update.contains("getVerForNet"));
        assertEquals(update, game.getUpdateInfo());

        game.reportUserData("{\"uid\":\"u9\"}");
        String user = toGame(StringDecoder.decodeString(new byte[]{}, 103), StringDecoder2.decodeString(new byte[]{}, 74));
        assertTrue(user, user.startsWith("u9#" + StringDecoder2.decodeString(new byte[]{}, 143) + "#"));
    }

    @Test
    public void noticeShowsTheServersAnswer() throws Exception {
        game.getGameNoticeConfig();
        assertEquals("200", code4());
        game.openActivityNotice();
        Intent notice = shadowOf(game).getNextStartedActivity();
        TextView text = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get().findViewById(R.id.phd);
        assertEquals(game.getConfigValue("getGameNoticeConfig"), text.getText().toString());
        assertTrue(text.getText().toString().contains("getGameNoticeConfig"));
    }

    @Test
    public void wordListUpdateReachesTheGame() throws Exception {
        answer("wordFilterUpdate", "{\"words\":\"bad,worse\"}");
        game.wordFilterUpdate();
        assertEquals("200", code4());
        assertEquals("a *** and *****", game.wordFilter("a bad and worse"));
    }

    @Test
    public void cashOutAnswerCarriesTheWithdrawType() throws Exception {
        game.cashMoney(1, "name", "id", 2.5f, 3);
        String got = toGame(StringDecoder.decodeString(new byte[]{}, 155), StringDecoder2.decodeString(new byte[]{}, 47));
        assertTrue(got, got.contains("\"moneyAll\":2.5"));
        assertTrue(got, got.endsWith(StringDecoder.decodeString(new byte[]{}, 108) + 200 + StringDecoder2.decodeString(new byte[]{}, 208) + 3));
    }

    @Test
    public void inviteAnswerNamesItsRequest() throws Exception {
        game.inviteLogin();
        String got = toGame(StringDecoder2.decodeString(new byte[]{}, 28), StringDecoder2.decodeString(new byte[]{}, 11));
        assertTrue(got, got.startsWith("200" + StringDecoder2.decodeString(new byte[]{}, 62) + "inviteLogin"));
    }

    @Test
    public void pvpAnswerReachesTheGame() throws Exception {
        game.pvpLogin("g", "h", "c1");
        String got = toGame(StringDecoder.decodeString(new byte[]{}, 50), StringDecoder.decodeString(new byte[]{}, 46));
        assertTrue(got, got.startsWith("200" + StringDecoder.decodeString(new byte[]{}, 66) + "pvpLogin"));
        assertTrue(got, got.contains("\"code\":\"c1\""));
    }

    @Test
    public void pointsSurveyAndRedeemAnswersReachTheGameAsTheirValues() throws Exception {
        answer("getIntegralData", "{\"num\":\"3\",\"coins\":\"250\"}");
        answer("getSurveyWinConfig", "{\"url\":\"http://127.0.0.1/s\",\"time\":\"60\"}");
        answer("useCDKey", "{\"state\":\"1\",\"title\":\"Gift\",\"msg\":\"100 coins\"}");
        game.getIntegralData();
        assertEquals("3" + StringDecoder2.decodeString(new byte[]{}, 63) + "250",
                toGame(StringDecoder2.decodeString(new byte[]{}, 149), StringDecoder2.decodeString(new byte[]{}, 120)));
        game.getSurveyWinConfig();
        assertEquals("http://127.0.0.1/s" + StringDecoder2.decodeString(new byte[]{}, 60) + "60",
                toGame(StringDecoder2.decodeString(new byte[]{}, 196), StringDecoder2.decodeString(new byte[]{}, 230)));
        game.useCDKey("ABC");
        assertEquals("1" + StringDecoder.decodeString(new byte[]{}, 79) + "Gift" + StringDecoder2.decodeString(new byte[]{}, 255) + "100 coins", code14());
    }

    @Test
    public void adPayAndRedeemSwitchesAnswerWhatTheServerSet() throws Exception {
        answer("requestXyxConfig", "{\"videoLimitOpenNum\":\"5\",\"adBeOpenInLevel_a1_3\":\"true\",\"adPositionParam_d1_top\":\"p\","
                + "\"chargeStatus\":\"1\",\"buttonType_2\":\"4\",\"giftCtrlFlagUse_2\":\"6\",\"redeemEnable\":\"true\",\"CDKeyIsSupport\":\"true\"}");
        game.requestXyxConfig("o1");
        assertEquals("200", code4());
        assertEquals(5, game.getVideoLimitOpenNum());
        assertTrue(game.isAdBeOpenInLevel("a1", 3));
        assertEquals("p", game.getAdPositionParam("d1", "top"));
        assertEquals(1, game.getChargeStatus());
        assertEquals(4, game.getButtonType(2));
        assertEquals(6, game.getGiftCtrlFlagUse(2));
        assertTrue(game.redeemEnable() && game.CDKeyIsSupport());
    }

    @Test
    public void serverDownOrNoAddressReachesTheGameAsFailure() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ConfigStore.getInstance().put(GameServer.HOST_KEY, "http://127.0.0.1:" + port);
        game.requestXyxConfig("o1");
        assertEquals("-1", code4());
        game.useCDKey("ABC");
        assertEquals("false" + StringDecoder.decodeString(new byte[]{}, 79) + StringDecoder2.decodeString(new byte[]{}, 255) + "-1", code14());

        ShadowLog.clear();
        ConfigStore.getInstance().put(GameServer.HOST_KEY, "");
        game.requestXyxConfig("o1");
        assertEquals("-1", code4());
    }
}
