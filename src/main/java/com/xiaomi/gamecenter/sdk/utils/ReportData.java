/*
 * Reports SDK analytics through DataSDK. init fills an HBean with device, ROM, locale and version
 * data and hands it to DataSDK. startEvent refreshes the trace id, installs a new page queue and
 * takes DataSDK's header into the shared static header, which initHeader and updateHeader then
 * stamp with time, network, fuid and sdkType. The many create*Data overloads only fill missing
 * arguments with null and end in one of four methods that post a task object to a single
 * background HandlerThread, so reports run off the caller's thread in posting order. updateHeader
 * dereferences header, which this class sets only in startEvent.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.SdkInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

/**
 * 上报数据
 */
public class ReportData {

    /**
     * Consulted by every PatchProxy.proxy call in this class; a supported result makes the calling
     * method return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and replaced on every startEvent by DataSDK.getHeader(); initHeader then
     * mutates this same object in place.
     */
    static HBean header;
    static PageBean pageBean;
    static EventBean eventBean;
    /**
     * Each startEvent discards the previous queue and installs a new empty one.
     */
    static ConcurrentLinkedQueue<PageBean> pageQueue;
    static PageBean lastPageBean;
    private static String appId;
    private static String sdkJarVersion;
    private static String gameVersion;
    /**
     * Holds the decimal string of the last value given to setFuid, or null if it has never been
     * called; initHeader copies it into the header as is.
     */
    private static String fuid;
    /**
     * Defaults to 2 and is overwritten only by startEvent(int); init and initHeader each read the
     * value current at the time they run.
     */
    private static int sdkType = 2;

    /**
     * Serves both as the log tag and as the name of the background reporting thread.
     */
    static final String TAG = Logger.DEF_TAG + u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 239);

    private static HandlerThread sThread = new HandlerThread(TAG);

    private static Handler mHandler;

    static {
        // The thread must be started before getLooper is called, since getLooper returns null for
        // a thread that has not started; the Handler is thus bound to the background looper and
        // every posted task runs there one at a time.
        sThread.start();
        mHandler = new Handler(sThread.getLooper());
    }

    /**
     * Builds the DataSDK header from device and SDK data and initializes DataSDK with it. A
     * Throwable thrown while filling fields is printed and swallowed, and the finally block still
     * passes the possibly half-filled HBean to DataSDK.initDataSDK, so DataSDK is initialized even
     * if, for example, the locale lookup fails partway.
     */
    public static void init(Application application, String appId, String sdkJarVersion, String sdkServiceVersion, String clientVersion) {

        if (PatchProxy.proxy(new Object[]{application, appId, sdkJarVersion, sdkServiceVersion, clientVersion}, null, changeQuickRedirect, true, 1715,
                new Class[]{Application.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Created outside the try so that the finally block can always hand it to initDataSDK.
        HBean hBean = new HBean();
        try {
            DataSDK.setLogEnabled(DebugUtils.isDebug());
            DataSDK.initHeader(new DataSdkHeaderProvider());

            // This records the sdkType current at init time; a later startEvent(int) changes only
            // what initHeader writes, not this HBean.
            hBean.setSdkType(sdkType);
            hBean.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            // The OS string is the ROM name, then the base version with a separator only when it
            // is not negative, then the version with a prefix only when it is non-null; a ROM with
            // base version -1 and a null version yields just rom.name().
            hBean.setOs(rom.name() + (rom.getBaseVersion() < 0 ? "" : u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{-124}, 248) + rom.getBaseVersion())
                    + (rom.getVersion() != null ? u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 129) + rom.getVersion() : "")
            );
            // The primary locale's language and country codes, such as "zh" and "CN", become the
            // header's lang and region.
            Locale locale = application.getResources().getConfiguration().locale;
            hBean.setLang(locale.getLanguage());
            hBean.setRegion(locale.getCountry());
            // daylight=false selects the short standard-time name, e.g. "GMT+08:00" or "CST",
            // regardless of whether daylight saving is in effect.
            hBean.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            // The device identifiers are read from SdkInfo at this moment; later changes to those
            // fields are not reflected in this HBean.
            hBean.setImeiMd5(SdkInfo.uuidMd5);
            hBean.setImeiSha1(SdkInfo.encryptedUuid);
            hBean.setImeiSha2(SdkInfo.encodedUuid);
            hBean.setUa(SdkInfo.sdkBuild);
            hBean.setOaid(SdkInfo.oaid);
            hBean.setDevAppId(appId);
            hBean.setSdkJarVersion(sdkJarVersion);
            hBean.setSdkServiceVersion(sdkServiceVersion);
            hBean.setClientVersion(clientVersion);

            Logger.e(TAG, u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 72) + application);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // An Exception from initDataSDK is printed and not rethrown, but an Error thrown there
            // would still reach the caller, because this catch is narrower than the Throwable
            // catch above.
            try {
                DataSDK.initDataSDK(application, hBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 补充header数据
     */
    static void initHeader() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], void.class).isSupported) {
            return;
        }
        // Stamps the shared header in place with the current epoch milliseconds, SdkInfo's current
        // network type, the fuid string (null if setFuid has not run) and the current sdkType;
        // this throws NullPointerException if header has not been set.
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(SdkInfo.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    /**
     * Public entry point to the package-private initHeader; each call simply overwrites the same
     * header fields with their current values.
     */
    public static void updateHeader() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1740, new Class[0], void.class).isSupported) {
            return;
        }
        initHeader();
    }

    /**
     * Stores the id as text, so 12345L becomes "12345"; it reaches the header only at the next
     * initHeader or updateHeader.
     */
    public static void setFuid(long fuid) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(fuid)}, null, changeQuickRedirect, true, 1714, new Class[]{long.class},
                void.class).isSupported) {
            return;
        }
        ReportData.fuid = String.valueOf(fuid);
    }

    /**
     * Starts a new reporting session with a new trace id, a fresh queue and a re-fetched header
     * reference; it does not stamp the header, so updateHeader is still needed for time, network
     * and fuid.
     */
    public static void startEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], void.class).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        pageQueue = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
    }

    /**
     * Same steps as startEvent() plus storing sdkType, which affects later initHeader calls but
     * not the HBean already passed to DataSDK in init.
     */
    public static void startEvent(int sdkType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(sdkType)}, null, changeQuickRedirect, true, 1717,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        pageQueue = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        ReportData.sdkType = sdkType;
    }

    public static void createAntiData(String ifName, String ifVer, long time) {
        // The class lock covers only the patch check and the post, not the AntiDataTask itself,
        // which runs later on the handler thread; it is the same lock the view-data path takes.
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{ifName, ifVer, Long.valueOf(time)}, null, changeQuickRedirect, true, 1739,
                    new Class[]{String.class, String.class, long.class}, void.class).isSupported) {
                return;
            }
            mHandler.post(new AntiDataTask(time, ifName, ifVer));
        }
    }

    /**
     * 返回事件上报
     */
    public static void createBackData(String pagename) {
        if (PatchProxy.proxy(new Object[]{pagename}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Chains through the seven-argument overload, which adds null items, so a bare page name
        // ends as a BackDataTask with every other field null.
        createBackData(pagename, null, null, null, null, null, null);
    }

    public static void createBackData(String pagename, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, coordinateselect}, null, changeQuickRedirect, true, 1736,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        createBackData(pagename, null, coordinateselect, null, null, null, null);
    }

    public static void createNoticeBackData(String pagename, String pageparamb, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect}, null, changeQuickRedirect, true, 1737,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Here pageparamb and coordinateselect occupy the second and third positions; the
        // two-argument createBackData leaves pageparamb null instead.
        createBackData(pagename, pageparamb, coordinateselect, null, null, null, null);
    }

    public static void createBackData(String pagename, String pageparamb, String coordinateselect,
                                      String coordinatereference, String coordinateid, String appstyle,
                                      String jsonparam) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam}, null, changeQuickRedirect, true, 1723,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class}, void.class).isSupported) {
            return;
        }
        // Only adds a null item list; all work happens in the eight-argument overload.
        createBackData(pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam, null);
    }

    public static void createBackData(String pagename, String pageparamb, String coordinateselect,
                                      String coordinatereference, String coordinateid, String appstyle,
                                      String jsonparam, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam, items}, null, changeQuickRedirect, true, 1724,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, List.class}, void.class).isSupported) {
            return;
        }
        // The only back-data overload that does work: it returns right after posting, and unlike
        // the view and anti paths it takes no class lock.
        mHandler.post(new BackDataTask(pagename, pageparamb, coordinateselect, coordinatereference,
                coordinateid, appstyle, jsonparam, items));
    }

    /**
     * 组件点击事件上报
     */
    public static void createNoticeClickData(String pagename, String pageparamb, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect}, null, changeQuickRedirect, true, 1729,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // This forwards exactly the same arguments as the three-argument createClickData, so a
        // notice click and a plain click produce the same task here.
        createClickData(pagename, pageparamb, coordinateselect, null, null, null, null);
    }

    /**
     * 点击事件上报
     */
    public static void createClickData(String pagename, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, coordinateselect}, null, changeQuickRedirect, true, 1726,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The click overloads fill missing fields with null and all end in the eight-argument
        // form; a single coordinateselect lands in the third position with pageparamb null.
        createClickData(pagename, null, coordinateselect, null, null, null, null);
    }

    public static void createClickData(String pagename, String pageparamb, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect}, null, changeQuickRedirect, true, 1727,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        createClickData(pagename, pageparamb, coordinateselect, null, null, null, null);
    }

    public static void createClickData(String pagename, String pageparamb, String coordinateselect,
                                       String coordinatereference) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference}, null, changeQuickRedirect, true, 1728,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        createClickData(pagename, pageparamb, coordinateselect, coordinatereference, null, null, null);
    }

    public static void createClickData(String pagename, String pageparamb, String coordinateselect,
                                       String coordinatereference, String coordinateid, String appstyle, String jsonparam) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam}, null, changeQuickRedirect, true, 1718,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class}, void.class).isSupported) {
            return;
        }
        createClickData(pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam, null);
    }

    public static void createClickData(String pagename, String coordinateselect, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{pagename, coordinateselect, items}, null, changeQuickRedirect, true, 1725,
                new Class[]{String.class, String.class, List.class}, void.class).isSupported) {
            return;
        }
        // Skips the seven-argument form and calls the eight-argument form directly, with items as
        // the only list-bearing argument.
        createClickData(pagename, null, coordinateselect, null, null, null, null, items);
    }

    public static void createClickData(String pagename, String pageparamb, String coordinateselect,
                                       String coordinatereference, String coordinateid, String appstyle,
                                       String jsonparam, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam, items}, null, changeQuickRedirect, true, 1719,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, List.class}, void.class).isSupported) {
            return;
        }
        // Posts the ClickDataTask without taking the class lock; it runs later, in posting order,
        // on the background thread.
        mHandler.post(new ClickDataTask(pagename, pageparamb, coordinateselect, coordinatereference,
                coordinateid, appstyle, jsonparam, items));
    }

    /**
     * view事件上报
     */
    public static void createViewData(String pagename) {
        if (PatchProxy.proxy(new Object[]{pagename}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        createViewData(pagename, null, null, null, null, null, null);
    }

    public static void createViewData(String pagename, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, coordinateselect}, null, changeQuickRedirect, true, 1735,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        createViewData(pagename, null, coordinateselect, null, null, null, null);
    }

    /**
     * 组件展示事件上报
     */
    public static void createNoticeViewData(String eventname, String pagename, String pageparamb, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{eventname, pagename, pageparamb, coordinateselect}, null, changeQuickRedirect, true, 1732,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The arguments shift position: eventname goes into the pagename slot, pagename into the
        // pageparamb slot, and pageparamb into the jsonparam slot of the seven-argument
        // createViewData.
        createViewData(eventname, pagename, coordinateselect, null, null, null, pageparamb);
    }

    public static void createViewData(String pagename, String pageparamb, String coordinateselect) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect}, null, changeQuickRedirect, true, 1730,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        createViewData(pagename, pageparamb, coordinateselect, null, null, null, null);
    }

    public static void createViewData(String pagename, String pageparamb, String coordinateselect,
                                      String coordinatereference) {
        if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference}, null, changeQuickRedirect, true, 1731,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        createViewData(pagename, pageparamb, coordinateselect, coordinatereference, null, null, null);
    }

    public static void createViewData(String pagename, String pageparamb,
                                      String coordinateselect, String coordinatereference, String coordinateid,
                                      String appstyle, String jsonparam) {
        // This lock is held while calling the eight-argument overload, which takes the same lock
        // again; Java monitors are reentrant, so the nested acquisition does not block.
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam}, null, changeQuickRedirect, true, 1720,
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class}, void.class).isSupported) {
                return;
            }
            createViewData(pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam, null);
        }
    }

    public static void createViewData(String pagename, String pageparamb,
                                      String coordinateselect, String coordinatereference, String coordinateid,
                                      String appstyle, String jsonparam, List<ItemBean> items) {
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{pagename, pageparamb, coordinateselect, coordinatereference, coordinateid, appstyle, jsonparam, items}, null, changeQuickRedirect, true, 1721,
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, List.class}, void.class).isSupported) {
                return;
            }
            // Posting happens under the class lock shared with createAntiData, so view and anti
            // posts from different threads are serialized, while click and back posts are not.
            mHandler.post(new ViewDataTask(pagename, pageparamb, coordinateselect, coordinatereference,
                    coordinateid, appstyle, jsonparam, items));
        }
    }

    public static void createViewData(String pagename, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{pagename, items}, null, changeQuickRedirect, true, 1733,
                new Class[]{String.class, List.class}, void.class).isSupported) {
            return;
        }
        // Only pagename and items are given; every other field of the ViewDataTask is null.
        createViewData(pagename, null, null, null, null, null, null, items);
    }


}
