package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

/** Stand-in for the game-centre SDK's real-name screen: the player's verification data it was opened with. */
public class MiVerifyActivity extends Activity {

    private String verifyInfo = "";
    private long uid;
    private String session = "";
    private int accountType;

    public static String getVerifyInfo(MiVerifyActivity activity) {
        return activity.verifyInfo;
    }

    public static long getUid(MiVerifyActivity activity) {
        return activity.uid;
    }

    public static String getSession(MiVerifyActivity activity) {
        return activity.session;
    }

    public static int getAccountType(MiVerifyActivity activity) {
        return activity.accountType;
    }
}
