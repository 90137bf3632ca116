package com.ixlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.config.model.core.flags.FeedAdLoader;
import gameserver.GameServerStandIn;

/** The startup funnel: the app's start walks it through its stages, and its feed request asks the given address. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartupFunnelTest {

    // The funnel is static; earlier tests in this JVM may have walked it already, and each test's app start advances it,
    // so the funnel's test runs first here
    @BeforeClass
    public static void funnelNotStarted() {
        FeedAdLoader.stage = -1;
        FeedAdLoader.launchTime = 0;
    }

    @Test
    public void appStartGameCreateAndFocusEachReportOneStage() {
        ActivityController<UnityGameActivity> game = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game.get().onWindowFocusChanged(true);
        assertEquals(3, FeedAdLoader.stage);
        assertTrue(FeedAdLoader.getLaunchTime() > 0);

        // Each test's Application registers its Umeng plug-in again with the static hub, so an event may be logged more than once
        Set<String> stages = new LinkedHashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Umeng")) {
            if (item.msg.matches("onEventObject (StringDecoder#157|TextDecoder#162|TextDecoder#183) .*")) {
                stages.add(item.msg.split(" ")[1]);
            }
        }
        assertEquals(List.of("StringDecoder#157", "TextDecoder#162", "TextDecoder#183"), new ArrayList<>(stages));
        game.pause().stop().destroy();
    }

    @Test
    public void loadFeedHandsOnTheServersBodyOrNothing() throws Exception {
        GameServerStandIn server = GameServerStandIn.start(0);
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(2);
        FeedAdLoader.loadFeed(server.address() + "/feed", bodies::add);
        assertEquals("{}", bodies.poll(5, TimeUnit.SECONDS));
        server.stop();

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        FeedAdLoader.loadFeed("http://127.0.0.1:" + closed + "/feed", bodies::add);
        assertEquals("", bodies.poll(5, TimeUnit.SECONDS));
    }
}
