package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

/** Stand-in for the game-centre SDK's crash-notice screen that blocks the game. */
public class ForceInterceptActivity extends Activity {
}
