package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;

import java.util.UUID;

/**
 * Stand-in for the game-centre data SDK. Its upload server is not here: each event, with the header brought
 * up to date by the header provider and the current trace id, is written to the log under "DataSDK".
 */
public final class DataSDK {

    /** Brings the shared header up to date before an event leaves. */
    public interface HeaderProvider {
        void updateHeader();
    }

    private static HeaderProvider headerProvider;
    private static HBean header = new HBean();
    private static boolean logEnabled;
    private static Application application;

    private DataSDK() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void initHeader(HeaderProvider provider) {
        headerProvider = provider;
    }

    public static void initDataSDK(Application app, HBean hBean) {
        application = app;
        header = hBean;
        updataTraceId();
        if (logEnabled) {
            Log.d("DataSDK", "init " + application + " " + header);
        }
    }

    public static void updataTraceId() {
        header.setTraceId(UUID.randomUUID().toString());
    }

    public static HBean getHeader() {
        return header;
    }

    public static void report(EventBean event) {
        if (headerProvider != null) {
            headerProvider.updateHeader();
        }
        Log.i("DataSDK", header + " " + event);
    }
}
