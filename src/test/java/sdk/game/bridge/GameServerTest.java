package sdk.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixlerel.UnityGameActivity;
import com.selnedor.NoticeActivity;
import com.ss.hdxxx.mi.R;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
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

    private static GameServerStandIn server;
    private UnityGameActivity game;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServerStandIn.start(0);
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
        game.wordFilterUpdate();
        assertEquals("200", code4());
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
    public void surveyAnswerReachesTheGame() throws Exception {
        game.getSurveyWinConfig();
        String got = toGame(StringDecoder2.decodeString(new byte[]{}, 196), StringDecoder2.decodeString(new byte[]{}, 230));
        assertTrue(got, got.startsWith("200" + StringDecoder2.decodeString(new byte[]{}, 60)));
    }

    @Test
    public void serverDownReachesTheGameAsFailure() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ConfigStore.getInstance().put(GameServer.HOST_KEY, "http://127.0.0.1:" + port);
        game.requestXyxConfig("o1");
        assertEquals("-1", code4());
    }
}
