package app.analytics.core.IxviNia.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlerel.UnityGameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.analytics.analytics.app.SdkConfig;
import app.analytics.analytics.app.core.AdCardView;
import app.data.util.tasks.work.AdLoadRequest;
import app.res.text.encoded.table.ExtraStringTable;
import app.res.text.encoded.table.StringTable;
import app.sdk.core.common.utils.PrefsStore;
import app.support.text.codec.impl.StringDecoder2;
import sdk.game.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class OwnTrackerTest {

    private final List<String> names = new ArrayList<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private AdEvent manager;
    private ActivityController<UnityGameActivity> game;

    @Before
    public void watchTheEventManager() {
        manager = AdEvent.getInstance();
        AdEvent.instance = new AdEvent() {
            @Override
            public synchronized void sendEvent(String event, Map<String, Object> map) {
                names.add(event);
                events.add(map);
                super.sendEvent(event, map);
            }
        };
        AdEvent.instance.context = manager.context;
        game = Robolectric.buildActivity(UnityGameActivity.class).setup();
    }

    @After
    public void close() {
        game.pause().stop().destroy();
        AdEvent.instance = manager;
    }

    private Map<String, Object> last(String name) {
        return events.get(names.lastIndexOf(name));
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(message));
    }

    @Test
    public void theGamesEventsLevelsAndPagesReachTheOwnTrackerAndItsStore() {
        UnityGameActivity activity = game.get();
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", "gold");
        activity.TJCustomEvent("open_shop", params);
        activity.failLevel("L3", "timeout");
        activity.onPageStart("shop");

        assertEquals("gold", last("open_shop").get("tab"));
        Map<String, Object> level = last(app.support.text.codec.impl.StringDecoder.decodeString(new byte[]{}, 39));
        assertTrue(level.toString(), level.containsValue(-1) && level.containsValue("L3") && level.containsValue("timeout"));
        assertEquals("shop", PrefsStore.getString(StringDecoder2.decodeString(new byte[]{}, 128), ""));
        // the store takes the event up to its insert, whose SQL is hidden
        assertTrue(logged("EncodedText#37", "EncodedText#95open_shop"));
    }

    @Test
    public void timeInTheBackgroundIsReportedWithTheScreenStateAndCustomParameters() throws InterruptedException {
        game.get().setTjParameter("{\"vip\":\"3\"}");
        game.pause();
        Thread.sleep(30);
        game.resume();

        Map<String, Object> report = last(StringTable.decode(new byte[]{}, 132));
        assertTrue(report.toString(), Integer.parseInt((String) report.get(ExtraStringTable.decode(new byte[]{}, 165))) >= 30);
        assertEquals("3", report.get("vip"));
    }

    @Test
    public void aFailedReadOfTheStoreReleasesTheUploadLock() throws InterruptedException {
        ConfigStore.getInstance().put(SdkConfig.ID_KEY, "app");
        ConfigStore.getInstance().put(SdkConfig.KEY_KEY, "key");
        AdLoadRequest.getInstance().synced = true;
        AdCardView store = AdCardView.getInstance();
        try {
            store.flush();
            for (int i = 0; i < 250 && !logged("EncodedStrings#199", "EncodedText#225"); i++) {
                Thread.sleep(20);
            }
            assertTrue(logged("EncodedStrings#199", "EncodedText#225"));
            assertEquals(0, store.uploading);
        } finally {
            AdLoadRequest.getInstance().synced = false;
        }
    }
}
