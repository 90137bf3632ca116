package com.zenlebex.analytics;

import static org.junit.Assert.assertTrue;

import com.evtelin.EventLogger;
import com.ixlerel.UnityGameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {

    private ActivityController<UnityGameActivity> game;

    @After
    public void close() {
        game.pause().stop().destroy();
    }

    private static List<String> umeng() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Umeng")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void theGamesEventsLevelsPaysAndPagesReachUmeng() {
        game = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = game.get();
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", "gold");

        activity.TJCustomEvent("open_shop", params);
        activity.startLevel("L3");
        activity.failLevel("L3", "timeout");
        activity.TJPay("6.0", "60", 1);
        activity.onPageStart("shop");
        activity.TJEventValue("combo", "{\"hits\":\"12\"}", 4);

        List<String> umeng = umeng();
        assertTrue(umeng.toString(), umeng.contains("onEventObject open_shop {tab=gold}"));
        assertTrue(umeng.contains("startLevel L3"));
        assertTrue(umeng.contains("failLevel L3"));
        assertTrue(umeng.toString(), umeng.stream().anyMatch(l -> l.startsWith("pay 6.0 60.0 ")));
        assertTrue(umeng.contains("onPageStart shop"));
        assertTrue(umeng.contains("onEventValue combo {hits=12} 4"));
        assertTrue(umeng.contains("onResume UnityGameActivity"));
    }

    @Test
    public void eventLoggerCallsInTheFormsItsCallersUse() {
        game = Robolectric.buildActivity(UnityGameActivity.class).setup();
        HashMap<String, String> params = new HashMap<>();
        params.put("stage", "2");
        EventLogger.logEvent("funnel", params);
        EventLogger.logEvent("exit_click");

        assertTrue(umeng().contains("onEventObject funnel {stage=2}"));
        assertTrue(umeng().contains("onEventObject exit_click null"));
    }
}
