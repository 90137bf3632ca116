package sdk.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixlerel.UnityGameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.channel.helper.ChannelHelper;
import app.core.common.util.AppUtils;
import lib.base.common.text.decode.TextDecoder;
import sdk.game.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<UnityGameActivity>> games = new ArrayList<>();

    private ActivityController<UnityGameActivity> start() {
        games.add(Robolectric.buildActivity(UnityGameActivity.class).setup());
        return games.get(games.size() - 1);
    }

    private UnityGameActivity game() {
        return start().get();
    }

    @After
    public void closeGames() {
        for (ActivityController<UnityGameActivity> game : games) {
            game.pause().stop().destroy();
        }
    }

    @Test
    public void theGameReadsDeviceFactsFromAndroid() {
        UnityGameActivity game = game();
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 37);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        assertEquals(37, game.getCurBatteryLev());
        assertEquals(5, game.getMusicVolume());
        assertEquals(1, game.getNetState());
        assertEquals("a1b2c3", game.getAndroidId());
        assertEquals("com.ss.hdxxx.mi", game.getPkgName());
        assertEquals("hdxxx", game.getAppName());
        assertTrue(game.getElapsedRealtime() >= 0);

        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        assertEquals(0, game.getNetState());
    }

    @Test
    public void systemInfoAndLaunchableAppsGoOutWithTheGamesInfo() {
        UnityGameActivity game = game();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ShadowLog.clear();
        game.getUserSysInfo("{\"role\":\"r1\"}");
        game.pullLaunchAppList("{\"zone\":\"z2\"}");
        String umeng = ShadowLog.getLogsForTag("Umeng").toString();
        assertTrue(umeng, umeng.contains("onEventObject getUserSysInfo"));
        assertTrue(umeng.contains("role=r1"));
        assertTrue(umeng.contains("=3"));
        assertTrue(umeng.contains("onEventObject pullLaunchAppList"));
        assertTrue(umeng.contains("zone=z2"));
    }

    @Test
    public void safeAreaIsTheVisibleWindowLessTheCutout() throws Exception {
        game();
        assertFalse(UnityGameActivity.checkHasCutout());
        JSONObject rect = new JSONObject(UnityGameActivity.getScreenSafeRect());
        assertTrue(rect.getInt("right") > rect.getInt("left"));
        assertTrue(rect.getInt("bottom") > rect.getInt("top"));
    }

    @Test
    public void aMissingFlagSettingIsOff() {
        game();
        assertFalse(AppUtils.checkDebugFlag());
        app.getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).edit()
                .putString(TextDecoder.decode(new byte[]{}, 128), "1").commit();
        assertTrue(AppUtils.checkDebugFlag());
    }

    @Test
    public void channelComesFromTheApkWithoutItsNumberSuffix() throws Exception {
        UnityGameActivity game = game();
        File apk = new File(app.getCacheDir(), "game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment("vivo_102");
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        ChannelHelper.getInstance().channel = null;
        ChannelHelper.getInstance().rawChannel = null;

        assertEquals("vivo", game.getChannel());
        assertEquals("vivo_102", ChannelHelper.getInstance().getRawChannel(app));
    }

    @Test
    public void permissionsAreAskedOfAndroidWithTheGamesRequestCode() {
        UnityGameActivity game = game();
        game.requestPermissions("android.permission.CAMERA, android.permission.READ_PHONE_STATE");
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(game).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(game.grantedPermission(Manifest.permission.CAMERA));
        assertFalse(game.grantedPermission(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void imeiAskedBeforeThePhonePermissionIsReadAgainAfterTheGrant() {
        UnityGameActivity game = game();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        assertEquals("", game.getImei());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", game.getImei());
    }

    @Test
    public void vibrationToastAndNotificationReachAndroid() {
        UnityGameActivity game = game();
        game.shockPhoneTime(250);
        assertEquals(250, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        game.shockPhone();
        assertEquals(300, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        game.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        HashMap<String, String> extra = new HashMap<>();
        extra.put("reward", "gold");
        game.notifyNotification(7, "Your energy is full", 0, 0, extra);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Your energy is full",
                shadowOf(notifications).getNotification(7).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void notificationSettingsAnswerTheGameOnReturn() {
        ActivityController<UnityGameActivity> controller = start();
        assertTrue(controller.get().openNotificationSettings());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());

        ShadowLog.clear();
        controller.pause().resume();
        int answers = ShadowLog.getLogsForTag("Unity").size();
        assertTrue(answers > 0);
        controller.pause().resume();
        assertEquals(answers, ShadowLog.getLogsForTag("Unity").size());
    }
}
