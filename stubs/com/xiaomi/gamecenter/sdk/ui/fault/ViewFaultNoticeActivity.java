package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;

/** Stand-in for the game-centre SDK's fault-notice screen (never opened here: no fault notice comes without the SDK's server). */
public class ViewFaultNoticeActivity extends Activity {
}
