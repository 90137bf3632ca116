/*
 * Keeps one set of shared components in public static fields, each filled once from the
 * application-wide ActivityProvider when this class is first initialized. Other code reads these
 * fields directly, so every reader gets the same instance for a given type. Because the lookups
 * run in the static initializer, ActivityProvider.application must already be available before
 * anything first touches this class. The fields are neither final nor guarded, so any caller can
 * reassign one after initialization.
 */
package app.cache.store.io.codec;

import app.cache.store.io.codec.fmt.PermissionDispatcher;
import app.cache.store.io.codec.fmt.AnalyticsService;
import sdk.game.bridge.FeedAdLoader;
import sdk.core.base.common.registry.http.RemoteService;
import app.cache.store.io.codec.fmt.AdHelper;
import app.cache.store.io.codec.fmt.AdEvent;
import app.cache.store.io.codec.fmt.AdManager;
import app.cache.store.io.codec.fmt.Session;
import app.cache.store.io.codec.fmt.AdOpenRecord;
import app.cache.store.io.codec.fmt.BannerAdView;
import app.cache.store.io.codec.fmt.SplashAdView;
import app.cache.store.io.codec.fmt.ProcessChecker;
import app.cache.store.io.codec.fmt.SuspiciousTokens;
import app.data.util.tasks.work.AdLoadRequest;
import app.cache.store.io.codec.fmt.LaunchAppListener;
import sdk.game.core.common.util.MainThread;
import app.cache.store.io.codec.fmt.AdController;
import app.cache.store.io.codec.fmt.AdEntry;
import app.cache.store.io.codec.fmt.DeviceIpInfo;
import app.cache.store.io.codec.fmt.AssetConfigLoader;
import app.data.util.tasks.work.ConfigSource;
import app.cache.store.io.codec.fmt.AdListener;
import app.sdk.core.common.utils.PrefsStore;
import app.cache.store.io.codec.fmt.BytesHelper;
import app.cache.store.io.codec.fmt.JsonUtil;
import sdk.game.core.common.util.Logger2;
import app.cache.store.io.codec.fmt.CodecComponent;
import app.platform.common.context.activity.ActivityProvider;

public class StringDecoder {

    /**
     * This type and the one held in mainThreadPoster are different classes that share the simple
     * name StringDecoder2, so both fields spell out their fully qualified type.
     */
    public static app.cache.store.io.pool.StringDecoder2 taskPool;
    public static Session session;
    public static MainThread mainThread;
    /**
     * The imported AdEvent is the one from the fmt package; configParser below holds a different
     * AdEvent and needs its qualified name.
     */
    public static AdEvent adEvent;
    public static PrefsStore prefsStore;
    public static ProcessChecker processChecker;
    public static AdOpenRecord adOpenRecord;
    public static DeviceIpInfo deviceIpInfo;
    public static AdLoadRequest adLoadRequest;
    public static PermissionDispatcher permissionDispatcher;
    public static AdListener adListener;
    public static ConfigSource configSource;
    public static SplashAdView splashAdView;
    public static AnalyticsService analyticsService;
    public static AdManager adManager;
    public static AdHelper adHelper;
    /**
     * The provider is keyed by class, so passing the parser-package AdEvent class returns a
     * different component from the one stored in adEvent.
     */
    public static app.config.remote.data.parser.AdEvent configParser;
    public static BannerAdView bannerAdView;
    public static RemoteService httpClient;
    public static JsonUtil jsonUtil;
    public static SuspiciousTokens suspiciousTokens;
    public static Logger2 logger2;
    public static AssetConfigLoader assetConfigLoader;
    public static app.cache.store.io.StringDecoder2 mainThreadPoster;
    public static FeedAdLoader feedAdLoader;
    public static BytesHelper bytesHelper;
    public static AdController adController;
    public static LaunchAppListener launchAppListener;
    public static CodecComponent codecComponent;
    public static AdEntry adEntry;

    // Resolves each shared component from the application-wide provider.
    static {
        // The provider is read once into a local so every lookup below goes to the same instance.
        // If it is null, the first getComponent call throws, class initialization fails, and any
        // later access to this class throws NoClassDefFoundError instead of retrying.
        ActivityProvider app = ActivityProvider.application;

        taskPool = app.getComponent(app.cache.store.io.pool.StringDecoder2.class);
        session = app.getComponent(Session.class);
        mainThread = app.getComponent(MainThread.class);
        adEvent = app.getComponent(AdEvent.class);
        prefsStore = app.getComponent(PrefsStore.class);
        processChecker = app.getComponent(ProcessChecker.class);
        adOpenRecord = app.getComponent(AdOpenRecord.class);
        deviceIpInfo = app.getComponent(DeviceIpInfo.class);
        adLoadRequest = app.getComponent(AdLoadRequest.class);
        permissionDispatcher = app.getComponent(PermissionDispatcher.class);
        adListener = app.getComponent(AdListener.class);
        configSource = app.getComponent(ConfigSource.class);
        splashAdView = app.getComponent(SplashAdView.class);
        analyticsService = app.getComponent(AnalyticsService.class);
        adManager = app.getComponent(AdManager.class);
        adHelper = app.getComponent(AdHelper.class);
        configParser = app.getComponent(app.config.remote.data.parser.AdEvent.class);
        bannerAdView = app.getComponent(BannerAdView.class);
        httpClient = app.getComponent(RemoteService.class);
        jsonUtil = app.getComponent(JsonUtil.class);
        suspiciousTokens = app.getComponent(SuspiciousTokens.class);
        logger2 = app.getComponent(Logger2.class);
        assetConfigLoader = app.getComponent(AssetConfigLoader.class);
        // The fully qualified class literal selects the io-package StringDecoder2, not the
        // pool-package one stored in taskPool.
        mainThreadPoster = app.getComponent(app.cache.store.io.StringDecoder2.class);
        feedAdLoader = app.getComponent(FeedAdLoader.class);
        bytesHelper = app.getComponent(BytesHelper.class);
        adController = app.getComponent(AdController.class);
        launchAppListener = app.getComponent(LaunchAppListener.class);
        codecComponent = app.getComponent(CodecComponent.class);
        // No null check follows any lookup, so whatever getComponent returns for a type is stored
        // as is. A missing component shows up only later, when a caller uses that field.
        adEntry = app.getComponent(AdEntry.class);
    }
}
