package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.xiaomi.ad.common.device.DeviceIdProvider;
import com.xiaomi.ad.common.io.FileUtils;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.onetrack.cache.EventStore;
import com.xiaomi.onetrack.cache.RetryHandler;
import com.xiaomi.onetrack.cache.UploadManager;
import com.xiaomi.onetrack.config.CacheRecord;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.config.ConfigManager3;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.crypto.AesCipherUtil;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.database.model.EventBatch;
import com.xiaomi.onetrack.database.model.EventRecord;
import com.xiaomi.onetrack.receiver.ActionReceiver;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.receiver.ReceiverManager;
import com.xiaomi.onetrack.server.TrackServer;
import com.xiaomi.onetrack.util.oaid.OaidProvider;
import com.xiaomi.onetrack.util.oaid.aidl.IOaidInfo;
import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

/** The onetrack jobs, each from its entry, as far as the hidden strings let them go. */
@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Configuration config = new Configuration("test-app", "test");

    @Before
    public void pointTheSdkAtThisApp() {
        AppContext.init(app, config);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void aGameCentreCountReachesTheStoreAndWaitsForItsUpload() throws Exception {
        OneTrack.init(app, config);
        Field field = UploadManager.class.getDeclaredField("uploadHandler");
        field.setAccessible(true);
        RetryHandler uploads = (RetryHandler) field.get(UploadManager.getInstance());
        uploads.removeMessages(1);

        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4160).build());

        // no per-event config: priority 1, sent to the uploader with that priority's delay
        await(() -> uploads.hasMessages(1));
        // the store refused it: the two keys a valid event holds are hidden (EventData.isValid)
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == android.util.Log.WARN && l.msg.endsWith(app.getPackageName())));
        // and the upload waits for a key that the key exchange cannot make (its algorithm name is hidden)
        assertFalse(UploadConfig.canUpload());
    }

    @Test
    public void aBatchOfUrlsBecomesPingRecordsThatRetryAfterTheirDelays() throws Exception {
        String eventsKey = stringcipher.runtime.internal.decoder.impl.StringDecoder.decode(new byte[]{}, 89);
        JSONArray urls = new JSONArray().put("http://127.0.0.1:9/a").put("http://127.0.0.1:9/b");
        JSONObject data = new JSONObject().put(eventsKey, new JSONObject().put(EventData.EventKeys.KEY_EVENT_ITEMS, urls));

        EventBatch batch = new EventBatch("ad_view", "test-app", "com.example.game", data.toString());

        List<EventRecord> records = batch.getEvents();
        assertEquals(2, records.size());
        EventRecord first = records.get(0);
        assertEquals("http://127.0.0.1:9/a", first.getName());
        assertEquals("ad_view", first.getContent());
        assertEquals("com.example.game", first.getKey());
        assertEquals("test-app", first.getExtra());
        assertFalse(batch.getData().getJSONObject(eventsKey).has(EventData.EventKeys.KEY_EVENT_ITEMS));

        // a failed ping waits the upload delay of its retry count; after four tries it is never due
        EventDatabase db = EventDatabase.getInstance();
        long t = 1_000_000L;
        assertTrue(db.isDue(t, t, 0));
        assertFalse(db.isDue(t + 999, t, 1));
        assertTrue(db.isDue(t + 1000, t, 1));
        assertFalse(db.isDue(t + 14_999, t, 2));
        assertTrue(db.isDue(t + 900_000, t, 3));
        assertFalse(db.isDue(t + 30 * 86_400_000L, t, 4));
    }

    @Test
    public void theCentralConfigIsAskedOfTheServerAndTheDelaysKeepTheirDefaults() throws Exception {
        TrackServer server = new TrackServer();
        System.setProperty("onetrack.server", server.url());
        try {
            ConfigManager2.forceRefresh();
            assertEquals(List.of("GET /track/config 0"), server.requests);
        } finally {
            server.stop();
            System.clearProperty("onetrack.server");
        }
        // the answer is dropped (its charset name is hidden), so the default delays stand
        assertEquals(1000, UploadConfig.getDelay(0));
        assertEquals(15000, UploadConfig.getDelay(1));
        assertEquals(900000, UploadConfig.getDelay(2));
        assertEquals(60000, UploadConfig.getDelay(3));
    }

    @Test
    public void anUploadAnswerSchedulesEachListedEventConfigOnce() throws Exception {
        String list = obfuscation.strings.runtime.decoding.impl.StringDecoder.appContext(new byte[]{}, 95);
        String id = obfuscation.strings.runtime.decoding.impl.StringDecoder.appContext(new byte[]{}, 41);
        String limit = obfuscation.strings.runtime.decoding.impl.StringDecoder.appContext(new byte[]{}, 110);
        JSONObject answer = new JSONObject().put(list, new JSONArray()
                .put(new JSONObject().put(id, "cfg-due").put(limit, 5))
                .put(new JSONObject().put(id, "cfg-off").put(limit, 0)));
        ConfigManager.getHandler().removeMessages(0);

        ConfigManager.submitConfig(answer);

        await(() -> ConfigManager.getStatusMap().containsKey("cfg-due"));
        assertFalse(ConfigManager.getStatusMap().containsKey("cfg-off"));
        assertTrue(ConfigManager.getHandler().hasMessages(0));
        // within half an hour the fetch runs (it then stops at the hidden connectivity service name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertFalse(ConfigManager.getHandler().hasMessages(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anActionTwoUpdateKeepsItsExtrasWhenTheCachedRecordHasNone() throws Exception {
        // a record cached without extras, as saveAll writes them (put in the cache: the table's DDL is hidden)
        CacheRecord cached = new CacheRecord();
        cached.key = "cfg-plain";
        Field entries = ConfigManager3.class.getDeclaredField("entries");
        entries.setAccessible(true);
        ((Map<String, CacheRecord>) entries.get(ConfigManager3.getInstance())).put(cached.key, cached);
        String listKey = stringguard.runtime.internal.codec.decode.StringDecoder2.timer(new byte[]{}, 226);
        String nameKey = stringguard.runtime.internal.codec.decode.StringDecoder2.timer(new byte[]{}, 159);
        String mergedKey = stringguard.runtime.internal.codec.decode.StringDecoder.appContext(new byte[]{}, 255);
        JSONObject update = new JSONObject().put(listKey, new JSONArray().put(new JSONObject().put(nameKey, "limit")));

        Method merge = ConfigManager.class.getDeclaredMethod("mergeWithCache", String.class, JSONObject.class);
        merge.setAccessible(true);
        JSONObject extras = (JSONObject) merge.invoke(null, cached.key, update);

        // the server's list is kept as the record's extras
        assertEquals("limit", extras.getJSONArray(mergedKey).getJSONObject(0).getString(nameKey));
    }

    @Test
    public void aServiceThatLimitsTrackingIsReadAsLimited() {
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
        };
        assertTrue(IOaidInfo.Stub.asInterface(remote).isTrackingLimited());
    }

    @Test
    public void aFailedDecryptionGivesNullInsteadOfACrash() {
        // empty or undecryptable input (the cipher is named by a hidden string, so every decryption fails here)
        assertNull(AesCipherUtil.decryptFromHex("", "key"));
        assertNull(AesCipherUtil.decryptFromBase64("AAAA", "key"));
        assertNull(EventStore.decrypt(new byte[]{1, 2, 3}));
    }

    @Test
    public void theOaidIsAskedOfTheDeviceServiceAtMostThreeTimes() throws Exception {
        ComponentName service = new ComponentName(app, "test.OaidService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(IOaidService.class.getName()));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IOaidService.Stub() {
            public String getOaid() { return "oaid-1"; }
            public String getOaidByPackage(String packageName) { return null; }
            public String getVaid() { return null; }
            public String getVaidByPackage(String packageName) { return null; }
            public boolean isSupported() { return true; }
            public IBinder asBinder() { return this; }
        });
        OaidProvider provider = new OaidProvider();
        assertEquals("", provider.getOaid(app));   // never on the main thread
        assertEquals(0, shadowOf(app).getUnboundServiceConnections().size());

        Thread asker = new Thread(() -> {
            for (int i = 0; i < 5; i++) {
                provider.getOaid(app);
            }
        });
        asker.start();
        await(() -> !asker.isAlive());
        // the service answers through the binder, but the two ends name the interface by hidden
        // descriptors that differ, so no OAID comes back and the provider gives up after three tries
        assertEquals(3, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void theTwoLoggedBroadcastsAreListenedTo() {
        ReceiverManager.register(app);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof ActionReceiver && w.intentFilter.countActions() == 2));
    }

    @Test
    public void theDeviceIdNeedsBothPropertiesAndFilesRoundTrip() throws Exception {
        String first = strings.decode.decode.cipher.cipher.StringDecoder.appContext(new byte[]{}, 116);
        String second = strings.decode.decode.cipher.cipher.StringDecoder.appContext(new byte[]{}, 193);
        ShadowSystemProperties.override(first, "1");
        assertFalse(DeviceIdProvider.isSupported());
        ShadowSystemProperties.override(second, "1");
        assertTrue(DeviceIdProvider.isSupported());

        File file = new File(app.getFilesDir(), "note.txt");
        assertTrue(FileUtils.writeString("hello", file));
        assertTrue(FileUtils.fileExists(file.getPath()));
        assertTrue(FileUtils.readFile(file).startsWith("hello"));
    }
}
